// Stand-in for the player kit player: decodes and shows nothing; keeps the state and position and reports
// prepared (2003), started (2004), paused (1003 then 2005), completed (2008) and progress (3012) to its dispatcher.
package com.bytedance.playerkit.player;

import com.bytedance.playerkit.player.event.InfoProgressUpdate;
import com.bytedance.playerkit.player.source.MediaSource;
import com.bytedance.playerkit.utils.event.Dispatcher;
import com.bytedance.playerkit.utils.event.Event;

public class Player {

    private static final int IDLE = 0;
    private static final int PREPARED = 1;
    private static final int STARTED = 2;
    private static final int PAUSED = 3;
    private static final int COMPLETED = 4;

    private final Dispatcher dispatcher;
    private MediaSource source;
    private int state = IDLE;
    private long position;
    private long duration;
    private float speed = 1f;

    public Player(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /** Takes the source and reports prepared; duration is in milliseconds (0 when unknown). */
    public void prepare(MediaSource source, long duration) {
        this.source = source;
        this.duration = duration;
        position = 0;
        state = PREPARED;
        dispatcher.dispatchEvent(new Event(2003, this));
    }

    public MediaSource getDataSource() {
        return source;
    }

    public void start() {
        if (state == IDLE) {
            return;
        }
        if (state == COMPLETED) {
            position = 0;
        }
        state = STARTED;
        dispatcher.dispatchEvent(new Event(2004, this));
        dispatcher.dispatchEvent(new InfoProgressUpdate(this, position, duration));
    }

    public void pause() {
        if (state != STARTED) {
            return;
        }
        state = PAUSED;
        dispatcher.dispatchEvent(new Event(1003, this));
        dispatcher.dispatchEvent(new Event(2005, this));
    }

    /** Moves the position; reaching the end of a known duration completes playback. */
    public void seekTo(long positionMillis) {
        if (state == IDLE) {
            return;
        }
        position = Math.max(0, duration > 0 ? Math.min(positionMillis, duration) : positionMillis);
        dispatcher.dispatchEvent(new InfoProgressUpdate(this, position, duration));
        if (duration > 0 && position >= duration) {
            state = COMPLETED;
            dispatcher.dispatchEvent(new Event(2008, this));
        }
    }

    public boolean isInPlaybackState() {
        return state != IDLE;
    }

    public boolean isPaused() {
        return state == PAUSED;
    }

    public boolean isCompleted() {
        return state == COMPLETED;
    }

    public boolean isLooping() {
        return false;
    }

    public long getCurrentPosition() {
        return position;
    }

    public long getDuration() {
        return duration;
    }

    public int getBufferedPercentage() {
        return state == IDLE ? 0 : 100;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }
}
