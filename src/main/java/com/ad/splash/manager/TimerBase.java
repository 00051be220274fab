package com.ad.splash.manager;

/**
 * A timer of an ad page, bound to the page it runs for.
 */
public abstract class TimerBase {

    public final AdPageManager page;

    public TimerBase(AdPageManager page) {
        this.page = page;
    }
}
