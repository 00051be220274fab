package com.ixlefen;

/**
 * Pairs a string value and an integer code with an expiry time set one day after construction.
 */
public class ValueData {
    public String value;
    public int code;
    public long expiry;

    public ValueData(String value, int code) {
        this.value = value;
        this.code = code;
        // 1000*60*60*24 = 86,400,000 ms, so expiry is 24 hours after now in epoch milliseconds.
        this.expiry = System.currentTimeMillis() + 1000 * 60 * 60 * 24;

    }

    @Override
    public String toString() {
        return "ValueData{" +
                "value='" + value + '\'' +
                ", code=" + code +
                ", expired=" + expiry +
                '}';
    }
}
