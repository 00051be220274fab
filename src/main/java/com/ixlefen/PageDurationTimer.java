/*
 * Singleton that pushes timestamped states onto a stack (markStart 1, markPause 2, markStop 3) and
 * later totals time from them. calculateDuration walks a copy from newest to oldest and pairs each
 * record with the one recorded after it, so records must be pushed in time order.
 * getDurationSeconds reports the larger of that total and the offset. resetInstance drops the
 * singleton, so the next getInstance starts with an empty history.
 */
package com.ixlefen;

import android.os.SystemClock;

import java.util.Stack;

public class PageDurationTimer {
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    public static volatile PageDurationTimer instance;
    public Stack<StateRecord> states;
    public long offset;
    public long duration;

    public PageDurationTimer() {
        this.duration = 0L;
        this.offset = 0L;
        this.states = new Stack();
    }

    public static PageDurationTimer getInstance() {
        if (instance == null) {
            synchronized (PageDurationTimer.class) {
                if (instance == null) {
                    instance = new PageDurationTimer();
                }
            }
        }

        return instance;
    }

    public static void resetInstance() {
        instance = null;
    }

    public final void recordState(int state) {
        this.states.add(new PageDurationTimer.StateRecord(SystemClock.elapsedRealtime(), state));
    }

    // Walks the records from newest to oldest and sums the intervals that began in state 2 or 0.
    public long calculateDuration() {
        // Works on a clone so popping leaves the recorded history intact; repeated calls see the
        // same records.
        Stack<PageDurationTimer.StateRecord> cloneStack = (Stack) this.states.clone();
        PageDurationTimer.StateRecord lastPage = null;
        long lastDur = 0L;

        while (!cloneStack.isEmpty()) {
            PageDurationTimer.StateRecord currPage = cloneStack.pop();
            if (lastPage == null) {
                // The newest record has no later record, so its interval runs up to now.
                if (currPage.state == 2 || currPage.state == 0) {
                    lastDur += SystemClock.elapsedRealtime() - currPage.timestamp;
                }
            } else {
                // Example: start(1) at 0, pause(2) at 1000, stop(3) at 5000. The stop-pause pair
                // adds 4000 ms; the pause-start pair adds nothing, because start is neither 3 nor
                // 2; the total is 4000.
                long timePassed = lastPage.timestamp - currPage.timestamp;
                if (lastPage.state == 3) {
                    if (currPage.state == 2 || currPage.state == 0) {
                        lastDur += timePassed;
                    }
                } else if (lastPage.state == 1) {
                    if (currPage.state == 2 || currPage.state == 0) {
                        lastDur += timePassed;
                    }
                } else if (lastPage.state == 2) {
                    // When the later record is a pause, the interval counts if this record is a
                    // stop no more than 2000 ms earlier, or if it is another pause.
                    if (currPage.state == 3 ? timePassed <= 2000L : currPage.state == 2) {
                        lastDur += timePassed;
                    }
                }
            }
            lastPage = currPage;
        }

        this.duration = lastDur;
        Logger4.logDebug("mPageShowDuration", this.duration + "");
        return this.duration;
    }

    public int getDurationSeconds() {
        // The offset is truncated to seconds and the computed duration is rounded. Example: offset
        // 4500 gives 4, duration 3600 gives 4, result 4.
        return Math.max((int) ((float) this.offset / 1000.0F), Math.round((float) this.calculateDuration() / 1000.0F));
    }

    public void markStop() {
        this.recordState(3);
    }

    public void markStart() {
        this.recordState(1);
    }

    public void markPause() {
        this.recordState(2);
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public static class StateRecord implements Cloneable {
        public long timestamp = 0L;
        public int state = 0;

        public StateRecord(long timestamp, int state) {
            this.timestamp = timestamp;
            this.state = state;
        }
    }
}
