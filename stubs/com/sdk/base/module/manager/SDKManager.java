// Stand-in for the China Unicom sign-in SDK's setup: keeps the app's key and id.
package com.sdk.base.module.manager;

import android.content.Context;

public class SDKManager {
    static String appKey;
    static String appId;

    public static void init(Context context, String key, String id) {
        appKey = key;
        appId = id;
    }
}
