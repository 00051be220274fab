package com.ixlefen;

import com.sollalix.audio.PlayStatus;

/** Control of one chapter's read-aloud playback. */
public interface PlayController {
    void replay();

    boolean hasNext();

    boolean hasPrevious();

    boolean isReady();

    boolean resume();

    boolean pause(boolean resume);

    int getMode();

    void playPrevious();

    void playNext();

    void seekForward();

    void rewind();

    void seekPercent(int percent);

    boolean seekTo(int msec);

    int getPercent();

    void addListener(PlaybackListener listener);

    void removeListener(PlaybackListener listener);

    boolean isEnabled();

    boolean isCompleted();

    PlayStatus getPlayStatus();

    int getDuration();

    int getProgress();

    boolean setSpeed(float speed);

    boolean playWith(PlayableItem entry, int enter);

    boolean stop();

    String getCurrentText();

    void applySpeed(float speed);

    void release();

    void onTrackEnded();
}
