/*
 * Shows a web page in a WebView, taking the title and URL from the launch intent's extra_title and
 * extra_url. onCreate configures the view in initWebSettings before loading, so JavaScript, DOM
 * storage, the bridge and the page callbacks are in place for the first page. Page start and
 * finish show and hide the loading view. The back key walks the WebView history before leaving the
 * screen.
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

public class BookCityWebActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = BookCityWebActivity.class.getSimpleName();
    public WebView webView;
    public View loadingView;

    public BookCityWebActivity() {
    }

    @Override
    @SuppressLint({"JavascriptInterface"})
    @TargetApi(9)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.webview);
        StatusBarUtil.setStatusBarColor(this, this.getResources().getColor(R.color.bg_white_FF), true);
        // A missing extra passes null to the toolbar and to loadUrl.
        String title = this.getIntent().getStringExtra("extra_title");
        this.setupToolbar(title);
        this.webView = (WebView) this.findViewById(R.id.wv_web_page);
        this.loadingView = this.findViewById(R.id.pb_loading);
        this.initWebSettings();
        String url = this.getIntent().getStringExtra("extra_url");
        webView.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only records the click with the auto-track helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public final void initWebSettings() {
        this.webView.setVerticalScrollBarEnabled(true);
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        this.webView.setWebChromeClient(new WebChromeClient() {
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Page console output is logged under the class tag, and the default handling
                // still runs.
                Log.i(BookCityWebActivity.TAG, consoleMessage.message().toString());
                return super.onConsoleMessage(consoleMessage);
            }
        });
        this.webView.setWebViewClient(new WebViewClient() {
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            }

            // onPageStarted shows the loading view and onPageFinished hides it; redirects can fire
            // each of them more than once.
            public void onPageFinished(WebView view, String url) {
                BookCityWebActivity.notifyPageFinished(BookCityWebActivity.this);
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                BookCityWebActivity.notifyPageStarted(BookCityWebActivity.this);
            }
        });
        this.webView.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Key code 4 is the back key. Only the down event is consumed, and only while
                // history exists, so once the history is exhausted the back press leaves the
                // screen.
                if (keyCode == 4 && event.getAction() == KeyEvent.ACTION_DOWN && BookCityWebActivity.getWebView(BookCityWebActivity.this).canGoBack()) {
                    BookCityWebActivity.getWebView(BookCityWebActivity.this).goBack();
                    return true;
                }

                return false;
            }
        });
        // Pages reach the bridge as the global ZssqAndroidApi object.
        this.webView.addJavascriptInterface(new WebViewJsBridge(this, this.webView), "ZssqAndroidApi");
    }

    public final void showLoading() {
        this.loadingView.setVisibility(View.VISIBLE);
    }

    public final void hideLoading() {
        this.loadingView.setVisibility(View.GONE);
    }

    /**
     * Static forwarders called from the anonymous WebView client and key listener.
     */
    public static void notifyPageFinished(BookCityWebActivity activity) {
        activity.hideLoading();
    }

    public static void notifyPageStarted(BookCityWebActivity activity) {
        activity.showLoading();
    }

    public static WebView getWebView(BookCityWebActivity activity) {
        return activity.webView;
    }
}
