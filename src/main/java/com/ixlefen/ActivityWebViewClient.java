package com.ixlefen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.zhuishushenqi.module.baseweb.command.WebJsBridgeCommandPool;

/**
 * The web client of the app's web screens: web addresses load in the page, jsbridge:// links are
 * the page's commands to the app (WebJsBridgeCommandPool), any other scheme is handed to the app
 * that handles it.
 */
public class ActivityWebViewClient extends WebViewClient {
    public final Activity activity;
    public WebView webView;

    public ActivityWebViewClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        webView = view;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        webView = view;
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            if (url.startsWith("jsbridge://")) {
                WebJsBridgeCommandPool.dispatchCommand(url, activity, null, view);
                return true;
            }
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public boolean canGoBack() {
        return webView != null && webView.canGoBack();
    }
}
