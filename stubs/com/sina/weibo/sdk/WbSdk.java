// Stand-in for the Weibo SDK setup: remembers whether it was installed.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {

    private static volatile boolean installed;

    public static void install(Context context, AuthInfo authInfo) {
        installed = true;
    }

    /** Throws when install was not called yet. */
    public static void checkInit() {
        if (!installed) {
            throw new RuntimeException("Weibo SDK not installed");
        }
    }
}
