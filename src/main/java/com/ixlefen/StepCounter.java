package com.ixlefen;

/**
 * The user's progress through the app's first steps, as a number: logins set it to 10, 20 or 30,
 * the teenager mode to 60 (on) or 70 (off), and the shelf counts its visits on from there.
 */
public class StepCounter {
    private static final StepCounter INSTANCE = new StepCounter();

    private int step;

    public static StepCounter getInstance() {
        return INSTANCE;
    }

    public synchronized void increment() {
        step++;
    }

    public synchronized boolean isNotMultipleOfTen() {
        return step % 10 != 0;
    }

    public synchronized boolean isStageTen() {
        return step == 10;
    }

    public synchronized boolean isStageSeventy() {
        return step == 70;
    }

    public synchronized void setStageTen() {
        step = 10;
    }

    public synchronized void setStageTwenty() {
        step = 20;
    }

    public synchronized void setStageThirty() {
        step = 30;
    }

    public synchronized void setStageSixty() {
        step = 60;
    }

    public synchronized void setStageSeventy() {
        step = 70;
    }
}
