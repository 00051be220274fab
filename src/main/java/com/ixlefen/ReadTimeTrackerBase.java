/*
 * Shared base for read-time trackers. It keeps a locked listener list, counts failures to report
 * in one batch, and records when the current page began. Subclasses get static helpers for elapsed
 * seconds, status checks, retry-delay capping and request comparison.
 */
package com.ixlefen;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public abstract class ReadTimeTrackerBase implements ReadPageListener {
    /**
     * Add, remove and clear lock on the list itself, so any iteration should hold the same lock.
     */
    public List<ReadTimeCallback> listeners = new ArrayList<ReadTimeCallback>(2);
    public int failCount;
    public int retryCount;
    public long lastTimeMillis;
    public ChapterState lastRequest;

    public void addListener(@NonNull ReadTimeCallback listener) {
        synchronized (this.listeners) {
            this.listeners.add(listener);
        }
    }

    public void clearListeners() {
        synchronized (this.listeners) {
            this.listeners.clear();
        }
    }

    /**
     * Posts the failure count and the given delay as one IntPair, only when failures have built
     * up, and then always resets the count to 0.
     */
    public void sendPendingReport(int retryDelay) {
        if (this.failCount > 0) {
            IntPair pair = IntPair.of(this.failCount, retryDelay);
            EventBus.getStore().post(pair);
        }
        this.failCount = 0;
    }

    public void removeListener(@NonNull ReadTimeCallback listener) {
        synchronized (this.listeners) {
            this.listeners.remove(listener);
        }
    }

    @Override
    public void onPageStart(int newPageIndex) {
        this.lastTimeMillis = System.currentTimeMillis();
        this.lastRequest = null;
    }

    public static int secondsBetween(long start, long end) {
        // Uses the absolute difference, truncated to whole seconds: 1999 ms gives 1, and a start
        // later than the end still gives a positive value.
        return (int) (Math.abs(end - start) / 1000L);
    }

    public static boolean isServerError(int code) {
        // Any code of 300 or above counts as an error.
        return code >= 300;
    }

    public static int clampRetryDelay(int originalDelay) {
        // Caps the delay at 30; smaller values, including negative ones, pass through unchanged.
        return Math.min(originalDelay, 30);
    }

    public static boolean isValidRequest(ChapterState request) {
        return request != null && request.hasTitle;
    }

    public static boolean isDifferentCode(ChapterState lastRequest, int newCode) {
        // True only when a previous request exists, its chapterIndex differs from the new one, and
        // the new index is not negative.
        return lastRequest != null && lastRequest.chapterIndex != newCode && newCode >= 0;
    }
}
