package com.ixlefen;

/**
 * One step of a Ticker's animation, run on the ticker's executor.
 */
public abstract class BaseTickTask implements Runnable {
    public final Ticker ticker;

    public BaseTickTask(Ticker ticker) {
        this.ticker = ticker;
    }

    public abstract void runTick();

    @Override
    public final void run() {
        runTick();
    }
}
