package com.ixlefen;

import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * The JS callback a web page registered last (method and its parameters), kept until the native
 * side answers it, and the flags of answers still owed.
 */
public class JsBridgeConfig {
    public static String callbackMethod;
    public static String callbackParam;
    public static String backCallbackMethod;
    public static String backCallbackParam;
    public static String pendingCallback;
    public static String pendingParams;
    public static String secondaryCallback;
    public static String secondaryParams;
    public static String notificationSource;
    public static boolean callbackPending;
    public static boolean needsCallback;

    /** Answers the registered callback with the result added to its parameters. */
    public static void sendResult(String status, WebView webView) {
        call(webView, callbackMethod, callbackParam, status);
    }

    /** Answers the back callback with the result added to its parameters. */
    public static void sendCallback(String status, WebView webView) {
        call(webView, backCallbackMethod, backCallbackParam, status);
    }

    /** Asks the page to refresh, with the registered parameters. */
    public static void sendPendingResult(WebView webView) {
        load(webView, "javascript:refreshCallBack(" + (callbackParam != null ? callbackParam : "") + ")");
    }

    public static void call(WebView webView, String method, String params, String status) {
        if (params != null) {
            int end = params.lastIndexOf('}');
            if (end >= 0) {
                String body = params.substring(0, end);
                String sep = body.trim().endsWith("{") ? "" : ",";
                params = body + sep + "\"result\":\"" + status + "\"" + params.substring(end);
            }
            load(webView, "javascript:" + method + "(" + params + ")");
        } else {
            load(webView, "javascript:" + method + "()");
        }
    }

    public static void load(WebView webView, String script) {
        if (webView != null) {
            webView.loadUrl(script);
            SensorsDataAutoTrackHelper.loadUrl2(webView, script);
        }
    }
}
