package com.ixlefen;

import android.content.Context;
import android.webkit.WebView;

/** Hands out the WebViews that pages host; WebViewHolder gets it through ComponentFactory.getInstance(). */
public final class WebViewPool {

    static final WebViewPool INSTANCE = new WebViewPool();

    /** A new WebView on the caller's context. */
    public WebView createWebView(Context context) {
        return new WebView(context);
    }

    /** Nothing is made ahead, so there is nothing held to release. */
    public void releasePool() {
    }
}
