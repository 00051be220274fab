/*
 * Implements CountTimer on top of Android's CountDownTimer, converting a duration in seconds to
 * milliseconds and ticking every second. The inner timer's onTick and onFinish, as well as start,
 * cancel and the static accessors for the listener, duration and finished flag, hand their work to
 * the dispatcher. Each static accessor takes the timer instance as an argument.
 */
package com.zalroro.ad.yzz.counttimer;

import android.os.CountDownTimer;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

// Method bodies are executed by the protection SDK's native layer.
public final class CountTimerImpl implements CountTimer
{
    public final CountTimer.TimerListener listener;
    public final long durationMillis;
    public final CountDownTimer timer;
    /**
     * Starts false and is non-final, so it can change after construction, for example through
     * setFinished.
     */
    public boolean finished;

    public CountTimerImpl(final long seconds, final CountTimer.TimerListener l) {
        this.finished = false;
        this.listener = l;
        // Example: 30 seconds gives 30000 ms; the long multiplication only overflows for seconds
        // above Long.MAX_VALUE / 1000.
        this.durationMillis = seconds * 1000L;
        // CountDownTimer with a 1000 ms interval calls onTick about once a second and onFinish
        // once the duration has passed, so 30000 ms gives about 30 ticks; a zero duration makes it
        // call onFinish right after starting, with no ticks. It does not run until its own start
        // method is called.
        this.timer = new CountDownTimer(this.durationMillis, 1000L) {
            @Override
            public void onFinish() {
                Abeea493da710e86f057a62a687a9b222071bade0.v(-14340, this, null);
            }

            @Override
            public void onTick(final long millisUntilFinished) {
                // millisUntilFinished is the time left in milliseconds, as CountDownTimer reports
                // it.
                Abeea493da710e86f057a62a687a9b222071bade0.v(-14339, this, millisUntilFinished);
            }
        };
    }

    /**
     * Static, with the timer passed in like the three accessors below, so callers need a
     * CountTimerImpl reference rather than a CountTimer one.
     */
    public static final void setFinished(final CountTimerImpl countTimer, final boolean finished) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14366, null, countTimer, finished);
    }

    public static final boolean isFinished(final CountTimerImpl countTimer) {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-14365, null, countTimer);
    }

    public static final CountTimer.TimerListener getListener(final CountTimerImpl countTimer) {
        return (CountTimer.TimerListener) Abeea493da710e86f057a62a687a9b222071bade0.l(-14368, null, countTimer);
    }

    public static final long getDuration(final CountTimerImpl countTimer) {
        return Abeea493da710e86f057a62a687a9b222071bade0.j(-14367, null, countTimer);
    }
    
    @Override
    public void start() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14362, this, null);
    }
    
    @Override
    public void cancel() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14361, this, null);
    }
}
