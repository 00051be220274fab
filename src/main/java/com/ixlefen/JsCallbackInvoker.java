package com.ixlefen;

import android.app.Activity;
import android.webkit.WebView;

import org.json.JSONObject;

/** Helpers of the web pages' JS bridge: whether the page's activity still lives, and answers to the page. */
public final class JsCallbackInvoker {

    private JsCallbackInvoker() {
    }

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isValidActivity(Activity activity) {
        return isActivityAlive(activity);
    }

    /** Tells the page how its share ended ("success" or "fail") through its registered callback. */
    public static void invokeShareCallback(String result, WebView webView) {
        if (webView != null) {
            JsBridgeConfig.sendResult(result, webView);
        }
    }

    /** Hands the page's registered callback a JSON result. */
    public static void sendResultToWeb(JSONObject result, WebView webView) {
        JsBridgeConfig.load(webView, "javascript:" + JsBridgeConfig.callbackMethod + "(" + result + ")");
    }

    public static String getAccessToken() {
        return AccountManager.getAccessToken();
    }
}
