/*
 * Chrome client bound to one WebViewWindow. JavaScript prompts and page titles go to the object
 * returned by WebViewWindow.n, and page load progress drives the object returned by
 * WebViewWindow.m.
 */
package com.ixlefen;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.alipay.sdk.widget.WebViewWindow;

public class WebViewChromeClient extends WebChromeClient {
    public final WebViewWindow webViewWindow;

    public WebViewChromeClient(WebViewWindow webViewWindow) {
        this.webViewWindow = webViewWindow;
    }

    @Override
    public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
        // The boolean from g is returned to WebView, which treats true as the prompt being
        // handled.
        return WebViewWindow.n(this.webViewWindow).g(this.webViewWindow, url, message, defaultValue, jsPromptResult);
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        // At 100 the object is set to View.INVISIBLE (4); below 100 it is made VISIBLE (0) again
        // if it was invisible, then given the current progress.
        if (newProgress == 100) {
            WebViewWindow.m(this.webViewWindow).setVisibility(4);
        } else {
            if (4 == WebViewWindow.m(this.webViewWindow).getVisibility()) {
                WebViewWindow.m(this.webViewWindow).setVisibility(0);
            }
            WebViewWindow.m(this.webViewWindow).setProgress(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        WebViewWindow.n(this.webViewWindow).c(this.webViewWindow, title);
    }
}
