package com.ixlefen;

import android.content.Context;

/**
 * The telecom carrier's number pre-check. The carrier's gateway is not reachable here, so every
 * request answers failure (result -1) through the helper's main-thread callback.
 */
public class PreMobileRequest {
    public static final String UNAVAILABLE = "{\"result\":-1,\"msg\":\"carrier gateway unavailable\"}";

    public void requestViaMobile(Context context, String appId, String appSecret, String businessType, PreMobileCallback callback) {
        PreMobileHelper.postResult(UNAVAILABLE, callback);
    }

    public void requestViaWifi(Context context, String appId, String appSecret, String businessType, PreMobileCallback callback) {
        PreMobileHelper.postResult(UNAVAILABLE, callback);
    }
}
