package com.ixlefen;

import android.app.Activity;
import android.webkit.WebView;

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

    public static String getAccessToken() {
        return AccountManager.getAccessToken();
    }
}
