package com.ixlefen;

/**
 * A time source that returns time based on the OS provided {@link
 * System#currentTimeMillis()}.
 */
public class SystemTimeSource implements Clock {
    public static final SystemTimeSource INSTANCE = new SystemTimeSource();

    public static SystemTimeSource getInstance() {
        return INSTANCE;
    }

    @Override
    public long now() {
        // Wall-clock time; it can jump when the device time is changed.
        return System.currentTimeMillis();
    }
}
