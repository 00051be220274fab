// Stand-in for the video engine SDK logger: writes to the Android log.
package com.ss.ttvideoengine.utils;

public class TTVideoEngineLog {

    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
