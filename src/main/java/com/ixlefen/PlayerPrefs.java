package com.ixlefen;

import android.os.CountDownTimer;

/**
 * The listening player's sleep timer. Its mode is -2 for none, -1 to stop at the end of the
 * chapter, or the chosen duration in milliseconds, which counts down (the listener hears each
 * second) and then stops the player.
 */
public class PlayerPrefs {
    private static final PlayerPrefs INSTANCE = new PlayerPrefs();

    public interface TimerListener {
        void onTick(long remainingMillis);
    }

    private long stopTime = -2L;
    private long remainingMillis;
    private boolean autoNextDisabled;
    private CountDownTimer countDown;
    private TimerListener timerListener;

    public static PlayerPrefs getInstance() {
        return INSTANCE;
    }

    public long getTimerMode() {
        return stopTime;
    }

    /** The chosen timer, as the timer items compare it. */
    public long getTimer() {
        return stopTime;
    }

    public void setStopTime(long stopTime) {
        cancelCountDown();
        this.stopTime = stopTime;
    }

    public boolean isStopAfterChapter() {
        return stopTime == -1L;
    }

    /** Playback goes on to the next chapter unless this is set. */
    public boolean isAutoNextDisabled() {
        return autoNextDisabled;
    }

    public long getRemainingMillis() {
        return remainingMillis;
    }

    public void setTimerListener(TimerListener listener) {
        this.timerListener = listener;
    }

    /** Starts the timer's mode; a duration counts down and then stops the player. */
    public void startTimer(long duration, final FreeTimeListener player) {
        setStopTime(duration);
        if (duration <= 0L) {
            return;
        }
        remainingMillis = duration;
        countDown = new CountDownTimer(duration, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingMillis = millisUntilFinished;
                if (timerListener != null) {
                    timerListener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                remainingMillis = 0L;
                stopTime = -2L;
                countDown = null;
                if (timerListener != null) {
                    timerListener.onTick(0L);
                }
                if (player != null) {
                    player.stop();
                }
            }
        };
        countDown.start();
    }

    private void cancelCountDown() {
        if (countDown != null) {
            countDown.cancel();
            countDown = null;
        }
        remainingMillis = 0L;
    }

    /** No timer. */
    public void reset() {
        setStopTime(-2L);
    }

    public void clear() {
        reset();
        timerListener = null;
    }
}
