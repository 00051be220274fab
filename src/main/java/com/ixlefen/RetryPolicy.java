package com.ixlefen;

/**
 * How long a pay result is polled for and how often: the count is the duration in seconds, the
 * delay the interval in seconds.
 */
public interface RetryPolicy {
    int getMaxRetryCount();

    int getRetryDelay();

    default int getDuration() {
        return getMaxRetryCount();
    }

    default int getInterval() {
        return getRetryDelay();
    }

    default int getDurationSeconds() {
        return getMaxRetryCount();
    }

    default int getIntervalSeconds() {
        return getRetryDelay();
    }
}
