/*
 * Mutable pair of a long timestamp and a String value.
 */
package com.ixlefen;

public class TimestampedValue {

    public long timestamp;
    public String value;

    public TimestampedValue(long timestamp, String value) {
        this.timestamp = timestamp;
        this.value = value;
    }
}
