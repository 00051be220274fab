package com.ixlefen;

/**
 * Which server environment this build talks to.
 */
public final class EnvUtils {

    /** This build talks to the release servers. */
    public static boolean isReleaseEnv() {
        return true;
    }
}
