package com.ixlefen;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;

/**
 * Hands out the Pangle ad SDK's manager, made once for the process.
 */
public final class TTAdSdkHelper {

    private static TTAdManager manager;

    public static synchronized TTAdManager getAdManager(Context context, String appId) {
        if (manager == null) {
            manager = new TTAdManager();
        }
        return manager;
    }
}
