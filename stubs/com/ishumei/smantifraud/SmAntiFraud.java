// Stand-in for the Shumei anti-fraud SDK: no device id is available here, so it answers an empty id.
package com.ishumei.smantifraud;

public class SmAntiFraud {

    public static String getDeviceId() {
        return "";
    }
}
