/*
 * Holds static settings for a pre-mobile request, sends the request over mobile data or Wi-Fi, and
 * reports a result string to a callback. configure sets the timeout, retry values and logger. Once
 * a result is delivered, the logger is cleared, so later logging does nothing until configure runs
 * again.
 */
package com.ixlefen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class PreMobileHelper {
    public static SdkLogger logger;
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final String logTag = "";
    public static int maxRetry = 0;
    public static int timeoutMs = 0;
    public static int retryInterval = 0;

    public static String getLogTag() {
        return logTag;
    }

    public static void configure(int timeoutMs, int retryIntervalMs, int maxRetryCount, SdkLogger logger) {
        PreMobileHelper.timeoutMs = timeoutMs;
        PreMobileHelper.retryInterval = retryIntervalMs;
        PreMobileHelper.maxRetry = maxRetryCount;
        PreMobileHelper.logger = logger;
    }

    public static void requestPreMobile2(final Context ctx, final String anAppId, final String sdkKey, final String participantName, final PreMobileCallback callback) {
        logDebug(logTag, "call requestPreMobile()   appId：" + anAppId + ",appSecret:***" + ",bussinessType:" + participantName);
        // With no callback nothing can be reported, so the logger is dropped and no request is
        // made.
        if (callback == null) {
            logger = null;
            return;
        }
        String resultStr = "";
        // A missing app id or key gets an empty result at once, on the caller's thread rather than
        // through postResult.
        if (TextUtils.isEmpty(anAppId) || TextUtils.isEmpty(sdkKey)) {
            callback.onResult(resultStr);
            logger = null;
        } else if (NetworkChecker.isNetworkConnected(ctx)) {
            // Mobile data is checked before Wi-Fi, so it wins when both are connected. Connected
            // with neither gives error -8004.
            if (NetworkChecker.isMobileConnected(ctx)) {
                new PreMobileRequest().requestViaMobile(ctx, anAppId, sdkKey, participantName, callback);
            } else if (NetworkChecker.isWifiConnected(ctx)) {
                new PreMobileRequest().requestViaWifi(ctx, anAppId, sdkKey, participantName, callback);
            } else {
                callback.onResult("{\"result\":-8004,\"msg\":\"移动网络未开启\"}");
                logger = null;
            }
        } else {
            // With no connection at all, error -8100 is delivered straight away.
            callback.onResult("{\"result\":-8100,\"msg\":\"网络无连接\"}");
            logger = null;
        }
    }

    /**
     * Posts to the main-looper handler, so the callback runs on the main thread whatever thread
     * calls this.
     */
    public static void postResult(final String resultStr, final PreMobileCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    logDebug(getLogTag(), "callback result : " + resultStr);
                    callback.onResult(resultStr);
                    // Clearing the logger ends logging for this request once its result is out.
                    logger = null;
                }
            }
        });
    }

    public static void logDebug(String tag, String message) {
        // Logging is skipped when no logger is set, such as before configure or after a result.
        if (logger != null) {
            logger.debug(logTag + tag, message);
        }
    }

    public static void logError(String tag, String message, Throwable t) {
        if (logger != null) {
            logger.error(logTag + tag, message, t);
        }
    }
}
