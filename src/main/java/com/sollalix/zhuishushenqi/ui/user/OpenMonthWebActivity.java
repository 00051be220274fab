/*
 * Shows a web page in a WebView, taking its URL and title from the extra_url and extra_title
 * intent extras. initWebView must run before loadUrl so that JavaScript, DOM storage, the loading
 * indicator, back-key handling and the script bridge are in place for the first page. The loading
 * view is shown when each page starts and hidden when it finishes. The back key walks the page
 * history before it reaches the activity.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.WebViewJsBridge;
import com.zhuishushenqi.R;

public class OpenMonthWebActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Log tag for the page's console messages.
     */
    public static final String TAG = OpenMonthWebActivity.class.getSimpleName();
    public View loadingView;
    public WebView webView;

    public final void hideLoading() {
        this.loadingView.setVisibility(8);
    }

    public final void showLoading() {
        this.loadingView.setVisibility(0);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public final void initWebView() {
        this.webView.setVerticalScrollBarEnabled(true);
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        // Console output from the page goes to the Android log under TAG, and the default handling
        // still runs.
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.i(OpenMonthWebActivity.TAG, consoleMessage.message().toString());
                return super.onConsoleMessage(consoleMessage);
            }
        });
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                OpenMonthWebActivity.this.hideLoading();
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                OpenMonthWebActivity.this.showLoading();
            }
        });
        this.webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consumes only a back key press on the way down when the page has history. Key
                // releases, other keys and the first page return false, so the activity handles
                // them and back closes the screen.
                if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN || !OpenMonthWebActivity.this.webView.canGoBack()) {
                    return false;
                }
                OpenMonthWebActivity.this.webView.goBack();
                return true;
            }
        });
        // Exposes a WebViewJsBridge, built with this activity and the WebView, to page scripts
        // under the name ZssqAndroidApi.
        this.webView.addJavascriptInterface(new WebViewJsBridge(this, this.webView), "ZssqAndroidApi");
    }

    @Override
    @SuppressLint({"JavascriptInterface"})
    @TargetApi(9)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
        StatusBarUtil.setStatusBarColorAndTextMode(this, getResources().getColor(R.color.bg_white_FF), true);
        initTitleBar(getIntent().getStringExtra("extra_title"));
        this.webView = (WebView) findViewById(R.id.wv_web_page);
        this.loadingView = findViewById(R.id.pb_loading);
        initWebView();
        String url = getIntent().getStringExtra("extra_url");
        // The URL is loaded, then also passed to the analytics helper.
        this.webView.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(this.webView, url);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Clicks only feed analytics tracking; no view action is taken here.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
