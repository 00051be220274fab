/*
 * Maps elapsed animation time to frames using each frame's delay from the backend. The summed
 * delays of one pass are computed once and cached; time is reduced modulo that sum, and with a
 * finite loop count any time past the last loop yields -1. toTimestamp gives the time at which the
 * current frame ends, while compareTimestamps returns the index of the frame showing at a given
 * time.
 */
package com.ixlefen;

import androidx.annotation.VisibleForTesting;

public class DurationFrameScheduler implements TimeConverter {
    public final FrameAnimation backend;
    /**
     * -1 means the sum has not been computed yet.
     */
    public long totalDuration = -1;

    public DurationFrameScheduler(FrameAnimation backend) {
        this.backend = backend;
    }

    @Override
    public long toTimestamp(long time) {
        long totalDuration = getTotalDuration();
        if (totalDuration == 0) {
            return -1;
        }
        if (!isInfiniteLoop() && time / getTotalDuration() >= this.backend.getLoopCount()) {
            return -1;
        }
        long timeInLoop = time % totalDuration;
        int frameCount = this.backend.getFrameCount();
        long elapsed = 0;
        int i = 0;
        while (true) {
            if (i >= frameCount) {
                break;
            }
            if (elapsed > timeInLoop) {
                break;
            }
            elapsed += (long) this.backend.getFrameDelay(i);
            i++;
        }
        // Returns the end of the frame containing the time: with delays 100, 100, 100 and time
        // 150, elapsed stops at 200, giving 200 - 150 + 150 = 200.
        return (elapsed - timeInLoop) + time;
    }

    @Override
    public int compareTimestamps(long time, long timestamp) {
        long totalDuration = getTotalDuration();
        if (totalDuration == 0) {
            return findFrameIndex(0);
        }
        if (!isInfiniteLoop() && time / totalDuration >= this.backend.getLoopCount()) {
            return -1;
        }
        return findFrameIndex(time % totalDuration);
    }

    @VisibleForTesting
    public int findFrameIndex(long time) {
        int i = 0;
        long elapsed = 0;
        do {
            elapsed += (long) this.backend.getFrameDelay(i);
            i++;
        } while (time >= elapsed);
        return i - 1;
    }

    public long getTotalDuration() {
        // Computed on the first call only, so later changes to the backend's frames are not picked
        // up.
        if (this.totalDuration != -1) {
            return this.totalDuration;
        }
        this.totalDuration = 0;
        int frameCount = this.backend.getFrameCount();
        for (int i = 0; i < frameCount; i++) {
            this.totalDuration += (long) this.backend.getFrameDelay(i);
        }
        return this.totalDuration;
    }

    public boolean isInfiniteLoop() {
        // A loop count of 0 marks an endless animation.
        return this.backend.getLoopCount() == 0;
    }
}
