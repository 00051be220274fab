package com.ixlefen;

import android.webkit.WebView;

/**
 * Keeps the page that opened the short videos quiet while they play: its web view is paused when
 * the videos open and let go (resumed) when they close.
 */
public final class AppCleanupHelper {
    private static WebView pausedWebView;

    private AppCleanupHelper() {
    }

    public static void releaseWebView(WebView webView) {
        if (webView != null) {
            webView.onPause();
            pausedWebView = webView;
        }
    }

    public static void release() {
        WebView webView = pausedWebView;
        pausedWebView = null;
        if (webView != null) {
            webView.onResume();
        }
    }
}
