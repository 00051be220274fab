package com.ixlefen;

import android.graphics.Bitmap;
import android.os.Handler;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * State of a frame animation: its strategy draws each frame into the frame bitmap on the executor,
 * and the handler (owned by whoever shows the frames) redraws on message -1 and otherwise tells
 * the pending callbacks that a loop ended.
 */
public class Ticker {
    /**
     * Draws the frames: nextDelay draws the next one into the bitmap and answers how long it shows,
     * negative once the animation has ended.
     */
    public interface Strategy {
        long nextDelay(Bitmap frame);

        int getFrameCount();

        int getIndex();

        int getLoop();
    }

    public final Strategy strategy;
    public final Bitmap frame;
    public final ScheduledThreadPoolExecutor executor;
    public final Handler handler;
    public final Queue<Object> pendingCallbacks = new ConcurrentLinkedQueue<>();
    public volatile long nextTickTime = Long.MIN_VALUE;
    public volatile boolean running = true;
    public volatile boolean paused;
    public volatile boolean visible = true;
    public volatile ScheduledFuture<?> scheduledFuture;

    public Ticker(Strategy strategy, Bitmap frame, ScheduledThreadPoolExecutor executor, Handler handler) {
        this.strategy = strategy;
        this.frame = frame;
        this.executor = executor;
        this.handler = handler;
    }

    public boolean isVisible() {
        return visible;
    }

    public int getIndex() {
        return strategy.getIndex();
    }

    /** The message that tells of the end of the current loop carries the loop's number. */
    public int getNextMessageId() {
        return strategy.getLoop();
    }
}
