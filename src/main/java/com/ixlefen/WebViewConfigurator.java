/*
 * Applies a shared set of WebView settings and creates the clients and download listener that an
 * activity's web page uses. The chrome client and web view client it creates are kept in fields.
 * canGoBack, onActivityResult and setFileChooserCallback forward to those fields, so they do
 * nothing or return false until the matching create method has run. Each create call replaces the
 * stored client.
 */
package com.ixlefen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.sollalix.zhuishushenqi.model.baseweb.ZssqWebData;
import com.sollalix.zhuishushenqi.widget.NestedScrollWebView;

/**
 * <p>描述：配置</p>
 */
public class WebViewConfigurator {

    public Activity activity;

    public WebViewConfigurator(Activity activity){
        this.activity = activity;
    }
    /**
     * Builds a new handler on every call, bound to the activity and the given page data.
     */
    public DownloadListener createDownloadListener(ZssqWebData data) {
        DownloadHandler handler = new DownloadHandler(activity);
        handler.setWebData(data);
        return handler;
    }

    /**
     * Does the same as initView and also hides the vertical scroll bar.
     */
    public NestedScrollWebView configure(NestedScrollWebView webView) {
        webView.setVerticalScrollBarEnabled(false);
        return (NestedScrollWebView) applySettings(webView);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final WebView applySettings(WebView webView) {
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setHorizontalScrollBarEnabled(false);
        int version = Build.VERSION.SDK_INT;

        if (version >= Build.VERSION_CODES.KITKAT) {
            // Remote content debugging is turned on only when the app is built debuggable. Before
            // API 19 the setting is left untouched.
            boolean debuggable = (webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            WebView.setWebContentsDebuggingEnabled(debuggable);
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 设置支持Javascript
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAppCacheEnabled(true);
        webSettings.setUseWideViewPort(true); // 将图片调整到适合webview的大小
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // The comparison is strictly greater, so API 21 itself keeps the default mixed-content
        // mode.
        if (version > Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setDomStorageEnabled(true);

        return webView;
    }

    public ChromeClient chromeClient;

    public WebChromeClient createChromeClient(){
        // Stored so that activity results and the file chooser callback can reach it later.
        chromeClient = new ChromeClient(activity);
        return chromeClient;
    }

    public ActivityWebViewClient webClient;

    public NestedScrollWebView initView(NestedScrollWebView webView) {
        return (NestedScrollWebView)applySettings(webView);
    }


    public WebViewClient createWebViewClient() {
        webClient = new ActivityWebViewClient(activity);
        return webClient;
    }

    public boolean canGoBack(){
        // Returns false until createWebViewClient has run.
        if (webClient != null){
            return webClient.canGoBack();
        }
        return false;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (chromeClient != null) {
            chromeClient.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void setFileChooserCallback(ChromeClient.FileChooserCallback callback) {
        // A callback set before createChromeClient runs is dropped, and each later create call
        // starts a new client without it.
        if (chromeClient != null){
            chromeClient.setCallback(callback);
        }
    }
}
