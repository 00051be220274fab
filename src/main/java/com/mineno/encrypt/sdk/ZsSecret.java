/*
 * Loads the native library "secretkey-lib" when the class is first initialized. It declares three
 * static methods whose bodies live in that library.
 */
package com.mineno.encrypt.sdk;

public class ZsSecret {

    static {
        System.loadLibrary("secretkey-lib");
    }

    public static native String getToken(String appId, String url, String version, String apkTag);

    public static native String getChpterKey(String bookID, String volumeID, String chapterID);

    public static native String getKey(byte[] apkTag);
}
