/*
 * Hosts a task web page inside a fragment and bridges native events into it. The fragment builds
 * the page URL with fixed query parameters and configures the WebView, toolbar and status-bar
 * strip. It drives a loading and error overlay from page start and finish callbacks. Native state
 * (login, logout, notification setting, activity results, tab visibility, sign-in dialog results)
 * reaches the page as "javascript:" URLs; each is loaded and also handed to
 * SensorsDataAutoTrackHelper.loadUrl2. onDestroy destroys the WebView and resets the shared helper
 * singletons.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.android.zhuishushenqi.model.event.HomeTabSignEvent;
import com.android.zhuishushenqi.model.event.OpenNoticeSettingEvent;
import com.android.zhuishushenqi.module.task.JustAutoSignInDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.community.widget.YJToolBar;
import com.sollalix.zhuishushenqi.model.baseweb.ZssqWebData;
import com.sollalix.zhuishushenqi.model.task.H5SignInBean;
import com.sollalix.zhuishushenqi.widget.NestedScrollWebView;
import com.zhuishushenqi.R;

public class WelfareWebFragment extends BasePresenterFragment implements ChromeClient.FileChooserCallback, WebViewHost {
    /**
     * Base URL from AppConstants.redPackageUrl, before any query parameters are appended.
     */
    public String url;
    /**
     * Set by initWebData; page loads and toolbar setup are skipped while it is null.
     */
    public ZssqWebData webData;
    public Activity activity;
    public RelativeLayout contentLayout;
    public View statusPlaceholder;
    public NestedScrollWebView webView;
    public RelativeLayout errorContainer;
    public ProgressBar loadingBar;
    public Button refreshButton;
    public WebToolbarHelper toolbarController;
    public WebViewConfigurator webViewHelper;
    /**
     * True until the first onPageStarted shows the loader. Login (when the tab is hidden) and
     * logout set it back so the next page start shows the loader again.
     */
    public boolean firstLoad = true;
    /**
     * Created in initWebView; initStatusPlaceholder, initToolbar and updateStatusBar all read it,
     * so it must exist before they run.
     */
    public ScrollCallback pageController;
    /**
     * Set by an OpenNoticeSettingEvent coming from "task" and consumed once in onStart.
     */
    public boolean needsNoticeRefresh;
    /**
     * Holds at most one dialog: showSignInDialog dismisses the previous one first, and onDestroy
     * drops the reference.
     */
    public JustAutoSignInDialog signInDialog;

    @Override
    public void onSecondaryAction() {
    }

    /**
     * The order of steps matters. initWebData must precede initWebView because pageController.bind
     * receives webData. initWebView must precede initStatusPlaceholder and initToolbar, which both
     * use pageController.
     */
    @Override
    public void initViewAndData(View rootView) {
        // 1. 初始化 Activity 上下文
        this.activity = getActivity();

        // 2. 初始化 Web 数据对象
        initWebData();

        // 3. 获取内容容器
        RelativeLayout rootLayout = rootView.findViewById(R.id.rl_content);

        // 4. 初始化 WebView 和相关视图组件
        contentLayout = rootLayout;
        webView = rootView.findViewById(R.id.webview);
        errorContainer = rootView.findViewById(R.id.rl_error_container);
        loadingBar = rootView.findViewById(R.id.pb_loading);
        refreshButton = rootView.findViewById(R.id.btn_error_refresh);

        // 5. 设置 WebView 背景色
        webView.setBackgroundColor(Color.WHITE);

        // 6. 配置 WebView 和相关设置
        initWebView();

        // 7. 初始化状态栏占位视图
        initStatusPlaceholder(rootView);

        // 8. 初始化工具栏
        initToolbar(rootView);

        // 9. 初始化点击监听
        initListeners();

        // 10. 设置刷新按钮点击监听
        refreshButton.setOnClickListener(this::onRefreshClick);

        // 11. 加载页面
        if (webView != null && webData != null) {
            // initWebData always sets webData, so this check mainly guards a layout without the
            // webview view.
            UrlParamParser.getInstance().load(webView, webData);
        }
    }

    /**
     * Appends posCode=70, then autoSignIn=<logEnable>, each only if that name appears nowhere in
     * the URL. A URL ending in "?" or "&" gets the pair directly; any other URL gets "&" first.
     * For example, "h?a=1" becomes "h?a=1&posCode=70&autoSignIn=false", and "h?" becomes
     * "h?posCode=70&autoSignIn=false". A null URL is returned as null.
     */
    public static String appendQueryParams(String baseUrl, boolean logEnable) {
        // 添加 posCode 参数
        if (baseUrl != null && !baseUrl.contains("posCode")) {
            if (baseUrl.endsWith("?") || baseUrl.endsWith("&")) {
                baseUrl += "posCode=70";
            } else if (!baseUrl.endsWith("&")) {
                baseUrl += "&posCode=70";
            }
        }
        if (baseUrl != null && !baseUrl.contains("autoSignIn")) {
            if (baseUrl.endsWith("?") || baseUrl.endsWith("&")) {
                baseUrl = baseUrl + "autoSignIn=" + logEnable;
            } else if (!baseUrl.endsWith("&")) {
                baseUrl = baseUrl + "&autoSignIn=" + logEnable;
            }
        }
        return baseUrl;
    }

    @Override
    public void initInject() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fls;
    }

    /**
     * Replaces webData with a fresh object: a fixed title, a fixed page-style value, and the base
     * URL with autoSignIn always false.
     */
    public final void initWebData() {
        url = AppConstants.redPackageUrl;
        ZssqWebData webData = new ZssqWebData();
        webData.setTitle("福利社");
        webData.setUrl(appendQueryParams(url, false));
        webData.setPageStyle(131138);
        this.webData = webData;
    }

    public final void initListeners() {
    }
    /**
     * On API 23 and above this needs pageController to exist. It also needs the placeholder's
     * layout params to be RelativeLayout.LayoutParams, because of the cast.
     */
    public final void initStatusPlaceholder(View rootView) {
        // 1. 获取占位视图
        statusPlaceholder = rootView.findViewById(R.id.view_placeholder);

        // 2. Android 6.0 以上设置状态栏高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) statusPlaceholder.getLayoutParams();
            params.height = AccountManager.getStatusBarHeight(GlobalConfig.getInstance().getContext());
            statusPlaceholder.setLayoutParams(params);
            // 3. 将状态栏占位视图交给 ScrollCallback
            pageController.setStatusPlaceholder(statusPlaceholder);
        } else {
            // 3. Android 6.0 以下隐藏占位视图（不显示状态栏预留空间）
            statusPlaceholder.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing once detached. Only a computed brightness above 225 switches to dark status-bar
     * icons; exactly 225 keeps light icons.
     */
    @Override
    public void updateStatusBar() {
        if (getActivity() == null) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int brightness = StatusBarUtil.getBrightness(pageController.statusBarColor);
            boolean useDarkIcons = brightness > 225;
            StatusBarUtil.setLightStatusBar(getActivity().getWindow(), useDarkIcons);
            statusPlaceholder.setBackgroundColor(pageController.statusBarColor);
        } else {
            StatusBarUtil.setStatusBarColor(getActivity(), ContextCompat.getColor(getActivity(), R.color.bg_red_FF));
        }
    }

    /**
     * When webData is null this returns early and toolbarController stays null. The controller
     * receives pageController, so this runs after initWebView.
     */
    public final void initToolbar(View rootView) {
        YJToolBar hybridToolBar = rootView.findViewById(R.id.web_tootbar);
        ZssqWebData data = this.webData;
        if (data == null) return;

        ToolBarView hybridToolBarView = new ToolBarView(hybridToolBar, data.getTitle());
        WebActionHandler hybridBaseWebActionInterface = new WebActionHandler(activity, webView);
        // 实现工具栏的控制器
        toolbarController = new WebToolbarHelper(
                webView,
                contentLayout,
                hybridToolBar,
                hybridToolBarView,
                hybridBaseWebActionInterface,
                webData,
                pageController
        );
        toolbarController.updateTitle();
        toolbarController.resetTitle();
    }
    /**
     * Events from any other source are ignored; the flag waits for the next onStart.
     */
    @OnEvent
    public void OnOpenNoticeSettingEvent(OpenNoticeSettingEvent event) {
        if (event == null) {
            return;
        }

        if ("task".equals(event.from)) {
            needsNoticeRefresh = true;
        }
    }

    /**
     * configure may return a different WebView, which replaces the field before the listener,
     * bridge and clients are attached. The bridge is exposed to page scripts under the name
     * "ZssqApi".
     */
    public final void initWebView() {
        // 1. 初始化 ScrollCallback 并绑定数据、Activity 与当前页面
        pageController = new ScrollCallback();
        pageController.bind(webData, activity, this);

        // 2. 初始化 WebView 配置器
        webViewHelper = new WebViewConfigurator(activity);
        // 3. 配置 WebView
        webView = webViewHelper.configure(webView);
        // 4. 设置下载监听器
        webView.setDownloadListener(webViewHelper.createDownloadListener(webData));
        // 5. 注入 JS 桥接
        webView.addJavascriptInterface(new WebViewJsBridge(activity, webView, pageController), "ZssqApi");

        webView.setWebChromeClient(new ChromeClient(activity) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });

        // 6. 设置 Web 页面客户端
        webView.setWebViewClient(new ActivityWebViewClient(activity) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Logger4.logDebug("FlsFragment", "onPageStarted url=" + url);
                // 首次加载时显示加载动画
                if (isFirstLoad(WelfareWebFragment.this)) {
                    showLoadingOf(WelfareWebFragment.this);
                    setFirstLoad(WelfareWebFragment.this, false);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Logger4.logDebug("FlsFragment", "onPageFinished url=" + url);

                // The error view depends on connectivity at finish time, not on how the page
                // itself loaded.
                if (getActivityOf(WelfareWebFragment.this) == null || !NetworkUtils4.isNetworkConnected(getActivityOf(WelfareWebFragment.this))) {
                    WelfareWebFragment.this.showError();
                } else {
                    WelfareWebFragment.this.hideLoading();
                    // The page is only notified while the tab is visible; setUserVisibleHint sends
                    // the same event when the tab becomes visible later.
                    if (isUserVisibleOf(WelfareWebFragment.this)) {
                        WelfareWebFragment.this.notifyTabPageShow();
                    }
                }
            }
        });

    }

    /**
     * Tells the page the tab was shown by emitting "nativeTabPageShow" through
     * HybridApi._Event.emitTemp. Does nothing before the WebView exists.
     */
    public void notifyTabPageShow() {
        WebView webView = this.webView;
        if (webView == null) {
            return;
        }
        String script = "javascript:HybridApi._Event.emitTemp({\"event\":\"nativeTabPageShow\"})";
        webView.loadUrl(script);
        SensorsDataAutoTrackHelper.loadUrl2(webView, script);
        Logger4.logDebug("FlsFragment", "FlsFragment executeNativeTabPageShow:" + script);
    }

    /**
     * hideLoading hides both views, showLoading shows only the progress bar, and showError shows
     * only the error container.
     */
    public final void hideLoading() {
        errorContainer.setVisibility(View.GONE);
        loadingBar.setVisibility(View.GONE);
    }
    public final void showLoading() {
        errorContainer.setVisibility(View.GONE);
        loadingBar.setVisibility(View.VISIBLE);
    }
    public final void showError() {
        errorContainer.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {

    }

    @Override
    public void onCustomViewShow(View view) {

    }

    /**
     * Only calls checkSwitch on the RewardTaskHelper singleton. It runs each time the tab becomes
     * visible.
     */
    public final void pauseBackgroundTasks() {
        RewardTaskHelper.getInstance().checkSwitch();
    }

    @Override
    public void onPageFinishedHook(WebView view, String url) {

    }

    /**
     * Returns silently when the activity is unavailable or bean is null. Any open dialog is
     * dismissed before a new one is built. An exception during setup is printed and swallowed, so
     * signInDialog may already hold the new dialog even if later setup steps did not run.
     */
    public void showSignInDialog(H5SignInBean bean) {
        if (ActivityUtils.isActivityUnavailable(activity)) {
            return;
        }
        if (bean == null) {
            return;
        }
        dismissSignInDialog();
        try {
            signInDialog = new JustAutoSignInDialog(activity);
            signInDialog.setScene(2);
            signInDialog.showWithInfo(bean.dialogInfo);
            // Closing the dialog, by any path, reports bean.dialogClose to the page.
            signInDialog.setOnDismissListener(dialog -> {
                callDialogCloseCallback(bean, dialog);
            });
            signInDialog.setCallback(new JustAutoSignInDialog.SignCallback() {
                @Override
                public void onResult(int result, String jsText) {
                    // Result 2 maps to "fail" and 0 to "reset"; every other value, such as 1, maps
                    // to "success".
                    String status = "";
                    if (result == 2) {
                        status = "fail";
                    } else if (result == 0) {
                        status = "reset";
                    } else {
                        status = "success";
                    }
                    String imei = AccountManager.getImei(GlobalConfig.getInstance().getContext());
                    // Falls back to the device id when no IMEI is available.
                    if (TextUtils.isEmpty(imei)) {
                        imei = AccountManager.getDeviceId();
                    }
                    // Example: callback "cb", event "sign", result 1, jsText "ok", imei "123"
                    // gives javascript:cb({"event": "sign","data":{"result":{"status":
                    // "success","msg":"ok", "imei": "123"}}}).
                    String url = "javascript:" + bean.videoSDK.callback + "({\"event\": \"" + bean.videoSDK.param.event
                            + "\",\"data\":{\"result\":{\"status\": \""
                            + status + "\",\"msg\":\""
                            + jsText + "\", \"imei\": \""
                            + imei + "\"}}})";

                    WebView webView = getWebView(WelfareWebFragment.this);
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }

                @Override
                public void onRefresh() {
                    // Asks the page to refresh its content through the "refreshContent" event.
                    WebView webView = getWebView(WelfareWebFragment.this);
                    String url = "javascript:HybridApi._Event.emitTemp({\"event\":\"refreshContent\"})";
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Dismisses only a dialog that is currently showing. The field is not cleared, so
     * updateSignInDialog can still reach it afterwards.
     */
    public final void dismissSignInDialog() {
        try {
            if (ActivityUtils.isActivityUnavailable(activity)) {
                return;
            }
            JustAutoSignInDialog dialog = signInDialog;
            if (dialog != null && dialog.isDialogShowing()) {
                signInDialog.dismissDialog();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Updates only an existing dialog; it never creates one.
     */
    public void updateSignInDialog(H5SignInBean bean) {
        try {
            if (signInDialog == null || bean == null) {
                return;
            }
            signInDialog.applyInfo(bean.dialogInfo, true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @SensorsDataInstrumented
    private void onRefreshClick(View view) {
        showLoading();
        webView.reload();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Example: callback "close" with event "x" loads javascript:close({"event": "x"}).
     */
    private void callDialogCloseCallback(H5SignInBean bean, DialogInterface dialog) {
        String url = "javascript:" + bean.dialogClose.callback + "({\"event\": \"" + bean.dialogClose.param.event + "\"})";
        webView.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The WebView configurator gets every result first, on API 16 and above, before the
        // request-code checks below.
        if (webViewHelper != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webViewHelper.onActivityResult(requestCode, resultCode, data);
        }

        // Code 99 sends either the pending result or "success", then the "success" callback.
        // Clearing callbackPending afterwards means a pending result is delivered only once.
        if (requestCode == 99) {
            if (JsBridgeConfig.callbackPending) {
                JsBridgeConfig.sendPendingResult(webView);
                JsBridgeConfig.sendCallback("success", webView);
            } else {
                JsBridgeConfig.sendResult("success", webView);
                JsBridgeConfig.sendCallback("success", webView);
            }
            JsBridgeConfig.callbackPending = false;
            return;
        }

        // Code 0x6f (111) reports the timer's seconds to the page, e.g. 30 gives
        // ...{ksPlayTime:30}}. It returns early, so the code 100 branch is never reached for it.
        if (requestCode == 0x6f) {
            String url = "javascript:HybridApi._Event.emitTemp({\"event\":\"ksVideoCallback\",\"data\":{ksPlayTime:" + PageDurationTimer.getInstance().getDurationSeconds() + "}})";
            webView.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
            return;
        } else {
            // Code 100 sends the result the same way as 99, but without the separate callback. Any
            // other code gets nothing beyond the configurator call.
            if (requestCode == 100) {
                if (JsBridgeConfig.callbackPending) {
                    JsBridgeConfig.sendPendingResult(webView);
                } else {
                    JsBridgeConfig.sendResult("success", webView);
                }
                JsBridgeConfig.callbackPending = false;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Everything runs in one try block, so if one step throws, the steps after it are skipped
        // and the error is only printed. The shared share URL, RewardTaskHelper and
        // PageDurationTimer are reset so the next page starts clean.
        try {
            super.onDestroy();
            if (webView != null) {
                webView.destroy();
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                UrlParamParser.getInstance().release();
            }
            signInDialog = null;
            ShareTracker.setCurrentUrl("");
            RewardTaskHelper.destroyInstance();
            PageDurationTimer.resetInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The static accessors below let the anonymous clients and callbacks read and change this
     * fragment's state. isUserVisibleOf and isVisibleNowOf both read the inherited mIsVisible.
     */
    public static boolean isUserVisibleOf(WelfareWebFragment activity) {
        return activity.mIsVisible;
    }

    public static Activity getActivityOf(WelfareWebFragment welfareWebFragment) {
        return welfareWebFragment.activity;
    }

    public static void hideLoadingOf(WelfareWebFragment welfareWebFragment) {
        welfareWebFragment.hideLoading();
    }

    public static void showLoadingOf(WelfareWebFragment welfareWebFragment) {
        welfareWebFragment.showLoading();
    }

    /**
     * Returns the value it just stored.
     */
    public static boolean setFirstLoad(WelfareWebFragment welfareWebFragment,boolean firstLoad) {
        welfareWebFragment.firstLoad = firstLoad;
        return firstLoad;
    }

    public static boolean isFirstLoad(WelfareWebFragment welfareWebFragment) {
        return welfareWebFragment.firstLoad;
    }
    public static void showErrorOf(WelfareWebFragment welfareWebFragment) {
        welfareWebFragment.showError();
    }

    public static NestedScrollWebView getWebView(WelfareWebFragment welfareWebFragment) {
        return welfareWebFragment.webView;
    }

    @OnEvent
    public void onLogin(LoginEvent event) {
        Logger4.logDebug("morgan", "onReload1 LoginEvent:" + mIsVisible + ", isResumed=" + isResumed());
        // Runs on the UI thread and gives up if the activity is gone, finishing or destroyed.
        MainThreadRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (WelfareWebFragment.this.getActivity() == null || WelfareWebFragment.this.getActivity().isFinishing() || WelfareWebFragment.this.getActivity().isDestroyed()) {
                    return;
                }
                if (isVisibleNowOf(WelfareWebFragment.this)) {
                    String loginInfo = DataTransformHelper.buildUserInfoJson(WelfareWebFragment.this.getActivity());
                    // A visible page gets the user-info JSON only when the WebView's hasMoved flag
                    // is set and both the callback name and the JSON are non-empty. hasMoved is
                    // cleared either way.
                    if (getWebView(WelfareWebFragment.this).hasMoved) {
                        if (!TextUtils.isEmpty(JsBridgeConfig.callbackMethod) && !TextUtils.isEmpty(loginInfo)) {
                            WebView webView = getWebView(WelfareWebFragment.this);
                            String url = "javascript:" + JsBridgeConfig.callbackMethod + "(" + loginInfo + ")";
                            webView.loadUrl(url);
                            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                        }
                        getWebView(WelfareWebFragment.this).hasMoved = false;
                    }
                } else {
                    // A hidden page is fully reloaded instead, with firstLoad reset so the loader
                    // appears when the load starts.
                    setFirstLoad(WelfareWebFragment.this, true);
                    UrlParamParser.getInstance().load(getWebView(WelfareWebFragment.this), webData);
                }
            }
        });
    }

    @OnEvent
    public void onLogout(LogoutEvent event) {
        // firstLoad is reset even when the reload below is skipped.
        firstLoad = true;
        if (event != null && webView != null && webData != null) {
            UrlParamParser.getInstance().load(webView, webData);
            Logger4.logDebug("morgan", "onReload LogoutEvent");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        RewardTaskHelper.getInstance().onPageResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The flag is cleared before use, so each OpenNoticeSettingEvent from "task" gives one
        // callback. The notification state is passed as a bare boolean, e.g. javascript:cb(true).
        if (needsNoticeRefresh) {
            needsNoticeRefresh = false;
            boolean enabled = LoginStateChecker.isNotificationEnabled();
            WebView webView = this.webView;
            String url = "javascript:" + JsBridgeConfig.callbackMethod + "(" + enabled + ")";
            webView.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger4.logDebug("FlsFragment", "setUserVisibleHint" + isVisibleToUser);
        // Acts only when the tab becomes visible; hiding it does nothing here.
        if (isVisibleToUser) {
            // A pending reward callback is sent once, and only when a callback name exists and the
            // reward task has finished; the pending flag is cleared first.
            if (!TextUtils.isEmpty(JsBridgeConfig.callbackMethod) && RewardTaskHelper.getInstance().isCallbackPending()
                    && RewardTaskHelper.getInstance().isTaskFinished()) {
                RewardTaskHelper.getInstance().setCallbackPending(false);
                JsBridgeConfig.sendCallback("success", webView);
            }
            pauseBackgroundTasks();
            View placeholder = statusPlaceholder;
            if (placeholder != null) {
                ZssqWebData data = webData;
                if (data != null) {
                    // Resets the placeholder colour from webData, which may differ from the colour
                    // updateStatusBar last applied.
                    placeholder.setBackgroundColor(data.getStatusBarColor());
                }
            }
            notifyTabPageShow();
            WelfareTaskTracker.instance.onTabShow();
        }
    }

    public static boolean isVisibleNowOf(WelfareWebFragment welfareWebFragment) {
        return welfareWebFragment.mIsVisible;
    }

    @OnEvent
    public void onSign(HomeTabSignEvent event) {
    }

}
