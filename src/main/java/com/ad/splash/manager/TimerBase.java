package com.ad.splash.manager;

/**
 * A timer of an ad page, bound to the page it runs for. Each kind of timer overrides the steps
 * it takes; the base does nothing.
 */
public abstract class TimerBase {

    public final AdPageManager page;

    public TimerBase(AdPageManager page) {
        this.page = page;
    }

    public void start() {
    }

    public void pause() {
    }

    public void stop() {
    }

    public void setPaused(boolean paused) {
    }

    public void onTick() {
    }

    public void handleMessage(String message) {
    }

    public Result2 createResult() {
        return null;
    }

    public Result2 getTimeValue() {
        return null;
    }
}
