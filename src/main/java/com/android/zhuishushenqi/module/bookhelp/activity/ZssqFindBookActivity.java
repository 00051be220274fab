/*
 * Shows the page at AppConstants.findBookUrl in a full-screen WebView, with a loading bar and an
 * error panel that has retry and close buttons. onCreate builds the ZssqWebData first, then
 * initView configures the WebView through WebViewConfigurator, attaches a client that switches
 * among loading, content and error, exposes a JavaScript bridge named "ZssqApi", and loads the
 * page. firstLoad limits the loading bar to the first page start. The Back key walks the WebView's
 * history before it leaves the screen.
 */
package com.android.zhuishushenqi.module.bookhelp.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.baseweb.ZssqWebData;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.widget.NestedScrollWebView;
import com.ixlefen.AppConstants;
import com.ixlefen.ActivityWebViewClient;
import com.ixlefen.ChromeClient;
import com.ixlefen.DisplayUtils;
import com.ixlefen.NetworkUtils4;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.ToolbarColorController;
import com.ixlefen.UrlParamParser;
import com.ixlefen.TextUtil;
import com.ixlefen.WebViewConfigurator;
import com.ixlefen.WebViewJsBridge;
import com.zhuishushenqi.R;

public class ZssqFindBookActivity extends BaseActivity implements ChromeClient.FileChooserCallback {

    /**
     * Static, so the value is shared by every instance. This class only ever writes 0L to it, in
     * finish and onDestroy.
     */
    public static long launchTimestamp;
    public RelativeLayout errorContainer;
    public Button refreshButton;
    public ToolbarColorController jsHelper;
    public WebViewConfigurator webHelper;
    public ZssqWebData webData;
    public NestedScrollWebView webView;
    public ProgressBar loadingBar;
    public ImageView closeButton;
    /**
     * Stays true until the first onPageStarted and is then set to false for good.
     */
    public boolean firstLoad = true;

    /**
     * Static accessors let the anonymous WebViewClient reach instance state.
     */
    public static boolean isFirstLoad(ZssqFindBookActivity ZssqFindBookActivity) {
        return ZssqFindBookActivity.firstLoad;
    }

    public static boolean setFirstLoad(ZssqFindBookActivity ZssqFindBookActivity, boolean f) {
        return ZssqFindBookActivity.firstLoad = f;
    }

    public static void startLoading(ZssqFindBookActivity ZssqFindBookActivity) {
        ZssqFindBookActivity.showLoading();
    }

    /**
     * Reapplies the immersive window mode on every system UI visibility change, unless the
     * activity is finishing or destroyed.
     */
    private void onSystemUiVisibilityChanged(Window window, int visibility) {
        if (!isFinishing() && !isDestroyed()) {
            DisplayUtils.applyImmersive(window);
        }
    }

    public static void displayError(ZssqFindBookActivity ZssqFindBookActivity) {
        ZssqFindBookActivity.showErrorView();
    }

    public static void displayContent(ZssqFindBookActivity ZssqFindBookActivity) {
        ZssqFindBookActivity.showContent();
    }

    /**
     * The WebView is made INVISIBLE rather than GONE, so it keeps its layout while the error panel
     * shows.
     */
    public final void showErrorView() {
        TextUtil.setVisibility(errorContainer, View.VISIBLE);
        TextUtil.setVisibility(loadingBar, View.GONE);
        TextUtil.setVisibility(webView, View.INVISIBLE);
    }

    /**
     * Leaves the WebView's own visibility unchanged.
     */
    public final void showLoading() {
        TextUtil.setVisibility(errorContainer, View.GONE);
        TextUtil.setVisibility(loadingBar, View.VISIBLE);
    }

    public final void showContent() {
        TextUtil.setVisibility(errorContainer, View.GONE);
        TextUtil.setVisibility(loadingBar, View.GONE);
        TextUtil.setVisibility(webView, View.VISIBLE);
    }

    @SensorsDataInstrumented
    private void onErrorRefreshClick(View view) {
        // Shows the loading bar, then reloads. onPageFinished later decides between content and
        // the error panel.
        showLoading();
        webView.reload();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onErrorCloseClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    @SuppressLint({ "SetJavaScriptEnabled","JavascriptInterface" })
    @TargetApi(value = 9)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView, so the layout inflates with it.
        setTheme(R.style.TranslucentTheme);
        setContentView(R.layout.activity_zssq_find_book);
        // This is the same color that is set as the WebView background in initView.
        StatusBarUtil.setStatusBarColor(this, 0xff323334);
        getWindow().addFlags(16777216);
        // initData must run first, because initView passes webData to the toolbar controller, the
        // download listener and the page load.
        initData();
        initView();
    }

    public final void initData() {
        this.webData = new ZssqWebData();
        webData.setUrl(AppConstants.findBookUrl);
        webData.setTitle("");
    }

    public final void initView() {
        // Any exception during setup is printed and swallowed, and the activity keeps whatever
        // views were set up by then.
        try {
            this.webView = (NestedScrollWebView)findViewById(R.id.web_view);
            errorContainer = (RelativeLayout)findViewById(R.id.rl_error_container);
            loadingBar = (ProgressBar)findViewById(R.id.pb_loading);
            closeButton = findViewById(R.id.iv_error_close);
            closeButton.setOnClickListener(view -> onErrorCloseClick(view));
            refreshButton = (Button)findViewById(R.id.btn_error_refresh);
            refreshButton.setOnClickListener(view -> onErrorRefreshClick(view));
            this.jsHelper = new ToolbarColorController();
            this.jsHelper.init(this.webData, this);
            this.webHelper = new WebViewConfigurator(this);
            // The field takes the view returned by the helper, so every later call goes to that
            // instance.
            this.webView = this.webHelper.initView(this.webView);
            this.webView.setWebViewClient(new ActivityWebViewClient(this) {

                @Override
                public void onPageFinished(WebView webView, String str) {
                    super.onPageFinished(webView, str);
                    // The network is checked when the page finishes. With no network the error
                    // panel shows instead of the page.
                    if (NetworkUtils4.isNetworkAvailable()) {
                        ZssqFindBookActivity.displayContent(ZssqFindBookActivity.this);
                    } else {
                        ZssqFindBookActivity.displayError(ZssqFindBookActivity.this);
                    }
                }

                @Override
                public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
                    super.onPageStarted(webView, str, bitmap);
                    // Only the first page start shows the loading bar. Later navigations inside
                    // the WebView don't show it.
                    if (isFirstLoad(ZssqFindBookActivity.this)) {
                        startLoading(ZssqFindBookActivity.this);
                        setFirstLoad(ZssqFindBookActivity.this, false);
                    }
                }

                @Override
                public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                    super.onReceivedError(webView, webResourceRequest, webResourceError);
                }
            });
            this.webView.setWebChromeClient(this.webHelper.createChromeClient());
            this.webView.setDownloadListener(this.webHelper.createDownloadListener(this.webData));
            // Page scripts reach the bridge under the name "ZssqApi". The bridge also holds the
            // toolbar color controller.
            this.webView.addJavascriptInterface(new WebViewJsBridge(this, webView, this.jsHelper), "ZssqApi");
            this.webView.setBackgroundColor(0xff323334);
            this.webHelper.setFileChooserCallback(this);
            applyImmersiveMode();
            if (this.webView != null && this.webData != null) {
                // The page loads only after the client, chrome client, download listener and
                // bridge are attached.
                UrlParamParser.getInstance().loadPage(this.webView, this.webData);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public final void applyImmersiveMode() {
        final Window win = getWindow();
        DisplayUtils.applyImmersive(win);
        win.getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> onSystemUiVisibilityChanged(win, visibility));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Clears the shared timestamp, destroys the WebView and releases the parser singleton.
            // Any exception here is printed and ignored.
            launchTimestamp = 0L;
            if (this.webView != null) {
                this.webView.destroy();
                this.webView.setLayerType(NestedScrollWebView.LAYER_TYPE_HARDWARE, null);
                UrlParamParser.getInstance().release();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public String getPageTitle() {
        return "找书页面";
    }

    @Override
    public void onSecondaryAction() {
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
    }

    @Override
    public void onPageFinishedHook(WebView webView, String url) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCustomViewShow(View view) {
    }

    @Override
    public void finish() {
        super.finish();
        launchTimestamp = 0L;
        // No enter animation, and a bottom_out exit animation.
        overridePendingTransition(0, R.anim.bottom_out);
    }

    @Override
    public void onBackPressed() {
        // Steps back through the page history first. The activity closes only when the WebView has
        // nowhere left to go back to.
        if (this.webView != null && this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
