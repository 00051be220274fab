/*
 * Shows one book-city tab as a web page inside a pull-to-refresh layout, switching between
 * content, loading and error states. Tab data travels from newInstance through the fragment
 * arguments to onCreate, which derives the url; onViewCreated then finishes that url in initData
 * and wires the views and WebView in bindViews. The selected tab loads at once, while other tabs
 * load the first time they become visible. Pay, login and gender events from the event bus, plus
 * activity results, are answered by running javascript: URLs in the page, using callback names and
 * parameters held in static fields of JsBridgeConfig.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.zhuishushenqi.model.db.dbmodel.BookCityTabsInfo;
import com.android.zhuishushenqi.module.booksshelf.ZSRefreshHeaderView;
import com.android.zhuishushenqi.module.homebookcity.widget.TempNetsedScrollWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sollalix.zhuishushenqi.model.homebookcity.BookCitySinglePagePromotion;
import com.zhuishushenqi.R;

public class BookCityWebFragment extends BaseTrackFragment {

    // Views
    public View whiteBg;
    public TempNetsedScrollWebView webView;
    public SmartRefreshLayout refreshLayout;
    public RelativeLayout errorContainer;
    public ProgressBar progressBar;
    public Button retryButton;

    // JS Bridge
    public WebViewJsBridge jsBridge;

    // Base data
    public String tabId;
    public int tabType;
    public String url;
    public Handler handler;

    /**
     * Cleared in onPageStarted and set in onPageFinished, so it is true only between a finished
     * load and the next start.
     */
    public boolean pageLoaded;
    public String originalTitle;

    public String tabTitle;
    public Activity activity;
    public boolean hasLoaded;
    public boolean isSelectedPosition;
    /**
     * Starts true and is cleared at the first onPageStarted, then stays false.
     */
    public boolean firstLoad = true;
    public boolean pageVisible;

    public String loginCallback;
    /**
     * The login and cancel-login handlers answer loginCallback only while this is true, and clear
     * it afterwards.
     */
    public boolean pendingLogin = false;
    public BookCitySinglePagePromotion pagePromotion;

    /**
     * Packs the tab's id, title, type and selected flag under keys that onCreate reads back; the
     * promotion is stored only when present, so onCreate reads null for tabs without one.
     */
    public static Fragment newInstance(boolean isSelectedPosition, BookCityTabsInfo bookCityTabsInfo) {
        BookCityWebFragment fragment = new BookCityWebFragment();
        Bundle args = new Bundle();
        BookCitySinglePagePromotion pagePromotion = bookCityTabsInfo.getPagePromotion();
        if (pagePromotion != null) {
            args.putParcelable("extra_page_promotion", pagePromotion);
        }
        args.putString("extra_tab_id",bookCityTabsInfo.getTabId());
        args.putString("extra_tab_title",bookCityTabsInfo.getTabTitle());
        args.putInt("extra_tab_type",bookCityTabsInfo.getTabType());
        args.putBoolean("extra_is_selected_position",isSelectedPosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout parameters from the XML are not
        // applied.
        return inflater.inflate(R.layout.fragment_book_city_web, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must run before bindViews, because bindViews resolves the host of the url that
        // initData builds and, for the selected tab, loads it.
        initData();
        bindViews(view);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Lazy loading: the selected tab already loaded its page in bindViews, so only other tabs
        // load here, once, on first becoming visible; hasLoaded stops later visibility changes
        // from reloading.
        if (isVisibleToUser && tabTitle != null) {
            if (!hasLoaded) {
                hasLoaded = true;
                if (!isSelectedPosition) {
                    WebView webView = this.webView;
                    String pageUrl = this.url;
                    webView.loadUrl(pageUrl);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, pageUrl);
                }
            }

            // Tracking runs on every change to visible, not only on the first load.
            trackPageEnter();
            reportPageView();
        }

        // Runs for both true and false, so the page hears about every visibility change.
        notifyVisibilityChange(isVisibleToUser);
    }

    public final void bindViews(View view) {
        whiteBg = view.findViewById(R.id.view_white_bg);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh_layout);
        webView = (TempNetsedScrollWebView) view.findViewById(R.id.webview);
        errorContainer = (RelativeLayout) view.findViewById(R.id.rl_error_container);
        progressBar = (ProgressBar) view.findViewById(R.id.pb_loading);
        retryButton = (Button) view.findViewById(R.id.btn_error_refresh);
        webView.setBackgroundColor(0x00000000);
        initWebView();
        initRefreshHeader();

        // A pull posts a refresh event to other subscribers and reloads the current page;
        // onPageFinished later calls back into the layout.
        refreshLayout.M(new LoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                EventBus.getStore().post(new BookCityPullRefreshEvent());
                BookCityWebFragment.this.webView.reload();
            }
        });

        // Retry shows the spinner and reloads the full tab url, not the WebView's current page.
        retryButton.setOnClickListener((v) -> {
            showLoading();
            WebView retryWebView = BookCityWebFragment.this.webView;
            String retryUrl = BookCityWebFragment.this.url;
            retryWebView.loadUrl(retryUrl);
            SensorsDataAutoTrackHelper.loadUrl2(retryWebView, retryUrl);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // The host is resolved after initData has added its query parameters and before the
        // selected tab's first load; other tabs load this resolved url later from
        // setUserVisibleHint.
        url = HostResolver.getInstance().resolve(url);
        if (isSelectedPosition) {
            WebView selectedWebView = this.webView;
            String selectedUrl = this.url;
            selectedWebView.loadUrl(selectedUrl);
            SensorsDataAutoTrackHelper.loadUrl2(selectedWebView, selectedUrl);
        }

        // The content state is shown at once; the error state can only appear later, from
        // onPageFinished.
        showContent();
    }

    public final void initWebView() {
        // Remote debugging of WebView contents is turned on only in debuggable builds on KitKat or
        // newer, the API level that added this static method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (this.webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        this.webView.setVerticalScrollBarEnabled(false);
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setUseWideViewPort(true);

        // The bridge object is exposed to page scripts under the global name ZssqApi; it takes the
        // activity stored in onCreate.
        this.jsBridge = new WebViewJsBridge(activity, this.webView);
        this.webView.addJavascriptInterface(jsBridge, "ZssqApi");

        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });

        this.webView.setWebViewClient(new ActivityWebViewClient(activity) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                BookCityWebFragment.this.pageLoaded = false;
                if (BookCityWebFragment.this.firstLoad) {
                    BookCityWebFragment.this.firstLoad = false;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                BookCityWebFragment.this.pageLoaded = true;
                // The error state depends on connectivity when the load finishes, not on whether
                // it succeeded: with no activity or no network the error view is shown even though
                // the page reported finished.
                if (activity == null || !NetworkUtils4.isNetworkConnected(activity)) {
                    showError();
                } else {
                    showContent();
                }
                if (refreshLayout != null) {
                    refreshLayout.p();
                }
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String requestUrl = request.getUrl().toString();
                Log.d("WebResourceResponse", Thread.currentThread() + requestUrl);
                // Requests that AssetWebResourceLoader maps to a bundled asset are answered
                // locally; a null result falls through to normal loading. WebView calls this
                // method off the UI thread, which the log line records.
                WebResourceResponse response = AssetWebResourceLoader.loadDistAsset(requestUrl);
                if (response != null) {
                    return response;
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            // Empty body with no super call, so the parent client's version of this callback is
            // never reached.
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            }
        });

        this.webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is consumed only on key down and only when the WebView has history;
                // returning false otherwise leaves back handling to the host.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && BookCityWebFragment.this.webView.canGoBack()) {
                    // Switching to cache-first before goBack lets the previous page come from
                    // cache; the mode is not reset, so it stays in force for later loads in this
                    // WebView.
                    BookCityWebFragment.this.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                    BookCityWebFragment.this.webView.goBack();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // pageVisible follows resume and pause only while this tab is the one the user sees; a
        // hidden tab keeps its last value.
        if (getUserVisibleHint()) {
            setPageVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            setPageVisible(false);
        }
    }

    public void setPageVisible(boolean visible) {
        this.pageVisible = visible;
    }

    /**
     * showError, showContent and showLoading each set all four views, so exactly one of error
     * container, refresh layout or spinner is visible, and the white background shows only behind
     * error and loading.
     */
    public final void showError() {
        RelativeLayout errorContainer = this.errorContainer;
        errorContainer.setVisibility(View.VISIBLE);
        SmartRefreshLayout smartRefreshLayout = this.refreshLayout;
        smartRefreshLayout.setVisibility(View.GONE);
        ProgressBar progressBar = this.progressBar;
        progressBar.setVisibility(View.GONE);
        View whiteBg = this.whiteBg;
        whiteBg.setVisibility(View.VISIBLE);
    }

    public final void showContent() {
        RelativeLayout errorContainer = this.errorContainer;
        errorContainer.setVisibility(View.GONE);
        SmartRefreshLayout smartRefreshLayout = this.refreshLayout;
        smartRefreshLayout.setVisibility(View.VISIBLE);
        ProgressBar progressBar = this.progressBar;
        progressBar.setVisibility(View.GONE);
        View whiteBg = this.whiteBg;
        whiteBg.setVisibility(View.GONE);
    }

    public final void showLoading() {
        RelativeLayout errorContainer = this.errorContainer;
        errorContainer.setVisibility(View.GONE);
        SmartRefreshLayout smartRefreshLayout = this.refreshLayout;
        smartRefreshLayout.setVisibility(View.GONE);
        ProgressBar progressBar = this.progressBar;
        progressBar.setVisibility(View.VISIBLE);
        View whiteBg = this.whiteBg;
        whiteBg.setVisibility(View.VISIBLE);
    }

    public void reportPageView() {
        EventParams eventHelper = EventParams.create();
        // Reports a page view under a fixed page name, with the tab title as the second level.
        eventHelper.put("page_name", "书城");
        eventHelper.put("page_top_item", tabTitle);
        StatisticsTracker.trackPageShowLevels(eventHelper, "书城", tabTitle);
    }

    public void trackPageEnter() {
        // The exposure category changes only while the fragment is resumed, so a visibility hint
        // that arrives before onResume records nothing here.
        if (isResumed()) {
            BookCityExposureTracker.getInstance().onCategoryChanged(tabTitle);
        }
    }

    @OnEvent
    public void onPayFinish(PayEvent payEvent) {
        // Passes the payment outcome to the pending page callback as the status string success or
        // fail.
        if (payEvent.isSuccess()) {
            callPendingJsCallback("success");
        } else {
            callPendingJsCallback("fail");
        }
    }

    public final void callPendingJsCallback(String status) {
        WebView webView;
        // With stored parameters, JsBridgeConfig.call passes callback, params and status together;
        // without them the callback runs with no arguments, so the status is not sent. Either way
        // needsCallback is cleared afterwards.
        if (JsBridgeConfig.pendingParams != null) {
            JsBridgeConfig.call(this.webView, JsBridgeConfig.pendingCallback, JsBridgeConfig.pendingParams, status);
        } else {
            webView = this.webView;
            String call = "javascript:" + JsBridgeConfig.pendingCallback + "()";
            webView.loadUrl(call);
            SensorsDataAutoTrackHelper.loadUrl2(webView, call);
        }
        JsBridgeConfig.needsCallback = false;
    }

    public void notifyVisibilityChange(boolean visible) {
        if (this.webView != null) {
            WebView webView = this.webView;
            // The boolean is joined in as text, giving javascript:pageVisibilityChange(true) or
            // (false); nothing is sent before bindViews sets webView.
            String call = "javascript:pageVisibilityChange(" + visible + ")";
            webView.loadUrl(call);
            SensorsDataAutoTrackHelper.loadUrl2(webView, call);
        }
    }

    @OnEvent
    public void selectGender(GenderEvent genderEvent) {
        // A gender change always sends pageVisibilityChange(true), whatever the tab's actual
        // visibility.
        notifyVisibilityChange(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 99 is handled, and only with a WebView. The page is notified first; a
        // result code of 200 then also reloads it, while any other code gives the callbacks alone.
        if (requestCode != 99 || this.webView == null) return;
        notifyJsLoginResult();
        if (resultCode == 200) {
            this.webView.reload();
        }
    }

    public void notifyJsLoginResult() {
        if (this.webView == null) return;
        // needsCallback picks the refresh path over the pending callback; both paths end with the
        // secondary callback reporting success, and the flag is cleared, so the next result takes
        // the pending path unless the flag is set again.
        if (JsBridgeConfig.needsCallback) {
            refreshJsCallback();
            callSecondaryJsCallback("success");
        } else {
            callPendingJsCallback("success");
            callSecondaryJsCallback("success");
        }
        JsBridgeConfig.needsCallback = false;
    }

    public void finishRefresh() {
        this.refreshLayout.k();
    }

    public final void refreshJsCallback() {
        WebView webView;
        if (JsBridgeConfig.pendingParams != null) {
            webView = this.webView;
            // pendingParams is inserted as raw script text: params {"id":1} give
            // javascript:refreshCallBack({"id":1}).
            String call = "javascript:refreshCallBack(" + JsBridgeConfig.pendingParams + ")";
            webView.loadUrl(call);
            SensorsDataAutoTrackHelper.loadUrl2(webView, call);
        } else {
            webView = this.webView;
            webView.loadUrl("javascript:refreshCallBack()");
            SensorsDataAutoTrackHelper.loadUrl2(webView, "javascript:refreshCallBack()");
        }

    }

    public final void callSecondaryJsCallback(String status) {
        WebView webView;
        // Same shape as callPendingJsCallback but for the secondary callback, and it leaves
        // needsCallback untouched.
        if (JsBridgeConfig.secondaryParams != null) {
            JsBridgeConfig.call(this.webView, JsBridgeConfig.secondaryCallback, JsBridgeConfig.secondaryParams, status);
        } else {
            webView = this.webView;
            String call = "javascript:" + JsBridgeConfig.secondaryCallback + "()";
            webView.loadUrl(call);
            SensorsDataAutoTrackHelper.loadUrl2(webView, call);
        }

    }

    public void scrollToTop() {
        if (this.webView != null) {
            // Scrolls the WebView itself back to its origin; skipped before bindViews has run.
            this.webView.scrollTo(0, 0);
        }

    }

    @Nullable
    @Override
    public String getPageName() {
        // Read from the same argument as tabTitle in onCreate.
        return this.originalTitle;
    }

    @OnEvent
    public void onCancelLoginEvent(CancelLoginEvent loginEvent) {
        // Cancel answers the page's login callback with an empty object, then clears pendingLogin
        // even when no callback name is set.
        if (this.pendingLogin) {
            if (this.loginCallback != null) {
                WebView webView = this.webView;
                String call = "javascript:" + this.loginCallback + "({})";
                webView.loadUrl(call);
                SensorsDataAutoTrackHelper.loadUrl2(webView, call);
            }

            this.pendingLogin = false;
        }
    }

    @OnEvent
    public void onLoginEvent(LoginEvent loginEvent) {
        // Without a token nothing happens and pendingLogin stays set; with one, the user info JSON
        // goes to the callback, skipped if the callback name or the JSON is null, and pendingLogin
        // is cleared.
        if (AccountManager.getInstance().getToken() != null) {
            String userInfo = DataTransformHelper.buildUserInfoJson(this.activity);
            if (this.pendingLogin) {
                if (this.loginCallback != null && userInfo != null) {
                    WebView webView = this.webView;
                    String call = "javascript:" + this.loginCallback + "(" + userInfo + ")";
                    webView.loadUrl(call);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, call);
                }

                this.pendingLogin = false;
            }
        }
    }

    @Nullable
    @Override
    public String getSensorTitle() {
        String state = BookCityHelper.getInstance().getTabState(this.tabId);
        // Adds the tab's state after a $_$ separator when there is one: title Hot with state 2
        // gives Hot$_$2; without a state the bare title is used.
        String title = state != null ? this.tabTitle + "$_$" + state : this.tabTitle;
        return title;
    }

    public final void initRefreshHeader() {
        // The header is built from getContext(), so this needs the fragment attached, which holds
        // during onViewCreated.
        ZSRefreshHeaderView refreshHeaderView = new ZSRefreshHeaderView(getContext());
        this.refreshLayout.Q(refreshHeaderView);
        this.refreshLayout.F(false);
        this.refreshLayout.N(new DecelerateInterpolator());
        this.refreshLayout.G(true);
        this.refreshLayout.J(1.0F);
    }

    public final void initData() {
        // A tab without a promotion link reaches this point with a null url, so nothing is built.
        if (this.url == null) return;
        this.url = UrlParamParser.getInstance().processUrl(this.url, this.tabTitle);
        // clientId is added only when absent, with ? or & chosen by whether a query already
        // exists: page becomes page?clientId=X, and page?a=1 becomes page?a=1&clientId=X.
        if (!this.url.contains("clientId=")) {
            if (this.url.contains("?")) {
                this.url = this.url + "&clientId=" + AppConstants.clientId;
            } else {
                this.url = this.url + "?clientId=" + AppConstants.clientId;
            }
        }
        this.url = PlayletUrlBuilder.appendShowPlaylet(this.url);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments the method returns before activity, the event bus registration and the
        // handler are set, so all three stay unset.
        if (args == null) {
            return;
        }

        this.pagePromotion = (BookCitySinglePagePromotion) args.getParcelable("extra_page_promotion");
        this.tabId = args.getString("extra_tab_id");
        this.tabTitle = args.getString("extra_tab_title");
        this.tabType = args.getInt("extra_tab_type");
        this.isSelectedPosition = args.getBoolean("extra_is_selected_position", false);
        this.originalTitle = args.getString("extra_tab_title");

        if (this.pagePromotion != null) {
            // The promotion link is parsed as an in-app link and its value becomes the url; if
            // parsing throws, the raw link is used instead.
            try {
                InsideLinkParser parser = new InsideLinkParser();
                this.url = parser.parseInsideLink(this.pagePromotion.getLink()).getValue();
            } catch (Exception e) {
                e.printStackTrace();
                this.url = this.pagePromotion.getLink();
            }
        }

        this.activity = this.getActivity();
        // Registration enables the @OnEvent handlers; onDestroy unregisters.
        EventBus.getStore().register(this);
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WebView webView = this.webView;
        // destroy is skipped when the view was never created.
        if (webView != null) {
            webView.destroy();
        }

        EventBus.getStore().unregister(this);
        SmartRefreshLayout refreshLayout = this.refreshLayout;
        if (refreshLayout != null) {
            // Passes null to the method that received the refresh listener in bindViews, and to L.
            refreshLayout.M(null);
            this.refreshLayout.L(null);
        }

    }
}
