// Stand-in for the TTNet Chromium base promise: only the rejection hook the app's callback calls, which rethrows.
package com.ttnet.org.chromium.base;

public class Promise<T> {

    public static void _lambda$then$0(Exception reason) {
        throw new RuntimeException(reason);
    }
}
