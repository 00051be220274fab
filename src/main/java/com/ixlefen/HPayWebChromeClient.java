/*
 * Logs each page-load progress step of the given HPayWebView and passes the view, the value 5 and
 * the progress to the object returned by HPayWebView.a whenever that object is not null; titles
 * get the default handling.
 */
package com.ixlefen;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.arcsoft.hpay100.web.HPayWebView;

public class HPayWebChromeClient extends WebChromeClient {
    public final HPayWebView webView;

    public HPayWebChromeClient(HPayWebView hPayWebView) {
        super();
        this.webView = hPayWebView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        Logger4.logInfo("devTest", "onProgressChanged:" + newProgress);
        if (HPayWebView.a(webView)!= null) {
            HPayWebView.a(webView).a(webView, 5, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }
}
