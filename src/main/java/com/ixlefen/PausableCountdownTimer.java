package com.ixlefen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A countdown that can be paused and resumed: it ticks on the main thread every interval with the
 * time left and finishes when none is left. The page that runs it cancels it when it goes away.
 */
public abstract class PausableCountdownTimer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long millisInFuture;
    private final long countDownInterval;
    private long remaining;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining -= countDownInterval;
            if (remaining <= 0) {
                running = false;
                remaining = 0;
                onFinish();
            } else {
                onTick(remaining);
                handler.postDelayed(this, countDownInterval);
            }
        }
    };

    public PausableCountdownTimer(Context owner, long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    /** Starts from the full time. */
    public void start() {
        handler.removeCallbacks(tick);
        remaining = millisInFuture;
        running = true;
        onTick(remaining);
        handler.postDelayed(tick, countDownInterval);
    }

    /** Holds the time left until resumed. */
    public void pause() {
        handler.removeCallbacks(tick);
        running = false;
    }

    public void stopTimer() {
        pause();
    }

    /** Goes on from the time left; a resume while running is ignored. */
    public void resumeDebounced() {
        if (running || remaining <= 0) {
            return;
        }
        running = true;
        handler.postDelayed(tick, countDownInterval);
    }

    public void cancel() {
        pause();
        remaining = 0;
    }
}
