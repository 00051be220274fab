// Stand-in for Fresco SoLoader (not served as a JVM library): loads a native library through the system loader.
package com.facebook.soloader;

public class SoLoader {
    public static boolean loadLibrary(String shortName, int loadFlags) {
        System.loadLibrary(shortName);
        return true;
    }
}
