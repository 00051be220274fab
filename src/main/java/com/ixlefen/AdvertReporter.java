package com.ixlefen;

/** Stamps for the advert reports. */
public class AdvertReporter {

    /** The current time in milliseconds, as the reports carry it. */
    public static String currentTimeString() {
        return String.valueOf(System.currentTimeMillis());
    }
}
