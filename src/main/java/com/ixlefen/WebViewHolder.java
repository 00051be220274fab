/*
 * Keeps one WebView taken from the ComponentFactory singleton. obtainWebView stores a new WebView
 * and then calls releasePool on the factory. destroyWebView detaches the WebView from its parent,
 * clears its children, destroys it and nulls the field, so a second call does nothing.
 */
package com.ixlefen;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

/**
 * WebView 容器，从 ComponentFactory 中获取一个 WebView
 */
public class WebViewHolder {
    public WebView webView;

    public void destroyWebView() {
        if (webView != null){
            webView.destroy();
        }
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    public WebView obtainWebView(Context context) {
        webView = ComponentFactory.getInstance().createWebView(context);
        releaseWebViewPool();
        return webView;
    }

    public final void releaseWebViewPool() {
        ComponentFactory.getInstance().releasePool();
    }
}
