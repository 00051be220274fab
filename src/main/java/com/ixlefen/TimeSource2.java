/*
 * Abstract supplier of a time value in milliseconds, for subclasses to implement.
 */
package com.ixlefen;

public abstract class TimeSource2 {
    public abstract long getTimeMillis();
}
