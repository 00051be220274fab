/*
 * Shows the page reached after a book ends: a header with comment, discussion and update-notice
 * controls, a recommendation fragment, a banner, and a web page of further recommendations. Once
 * the views are bound, the presenter loads the book's info, and onBookInfoLoaded uses it to build
 * the web URL, fill the header and decide whether to offer update notices. The web page calls back
 * into the app through a JavaScript bridge and is told of pause and resume through
 * pageVisibilityChange. The update-notice flow may leave the activity so notifications can be
 * enabled, and updateNoticePending carries that flow across to onRestart.
 */
package com.sollalix.zhuishushenqi.ui.endpage.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.android.zhuishushenqi.base.BaseActivity;
import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookSubRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.android.zhuishushenqi.module.homebookcity.widget.TempNetsedScrollWebView;
import com.android.zhuishushenqi.widget.ZSToolBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.community.activity.ChannelListBookCircleActivity;
import com.sollalix.zhuishushenqi.httputils.HttpRequestBody;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.BookSummary;
import com.sollalix.zhuishushenqi.teenager.activity.TeenagerModeHomeActivity;
import com.sollalix.zhuishushenqi.time.FreeTime;
import com.sollalix.zhuishushenqi.ui.endpage.widget.ReaderEndPageBannerAdsLayout;
import com.sollalix.zhuishushenqi.ui.endpage.widget.ReaderEndPageHeadLayout;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.sollalix.zhuishushenqi.ui.user.EditShortCommentActivity;
import com.sollalix.zhuishushenqi.util.DialogUtil;
import com.ixlefen.BookInfoConfigManager;
import com.ixlefen.ResponseCallback;
import com.ixlefen.ReaderEndPageMenu;
import com.ixlefen.ManagerProvider;
import com.ixlefen.ShareHelper;
import com.ixlefen.ActivityWebViewClient;
import com.ixlefen.SharedPreferencesUtil;
import com.ixlefen.HostResolver;
import com.ixlefen.AdManager2;
import com.ixlefen.ExposureReporter;
import com.ixlefen.ApiError;
import com.ixlefen.PostSortEvent;
import com.ixlefen.Subscribe;
import com.ixlefen.ToolbarBuilder;
import com.ixlefen.ReaderEndPageView;
import com.ixlefen.WechatShareDialog;
import com.ixlefen.ToastUtil;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.AppComponentHolder;
import com.ixlefen.ReaderEndRecommendFragment;
import com.ixlefen.TeenagerModeHelper;
import com.ixlefen.WebViewJsBridge;
import com.ixlefen.ApiTasks;
import com.ixlefen.ScreenUtils;
import com.ixlefen.AppConstants;
import com.ixlefen.UserLimitHelper;
import com.ixlefen.ShareTracker;
import com.ixlefen.AdStateHolder;
import com.ixlefen.NetworkUtils4;
import com.ixlefen.ReaderEndPagePresenter;
import com.ixlefen.AccountManager;
import com.ixlefen.IntentBuilder;
import com.ixlefen.TaskCallback;
import com.ixlefen.UrlParamParser;
import com.ixlefen.BasePayPlugin;
import com.ixlefen.LoginStateChecker;
import com.ixlefen.BookSyncHelper;
import com.ixlefen.GlobalConfig;
import com.zhuishushenqi.R;

import java.util.HashMap;

public class ReaderEndPageActivity extends BaseActivity<ReaderEndPagePresenter> implements ReaderEndPageView,
        View.OnClickListener, ReaderEndPageHeadLayout.OnChildClickListener {

    /**
     * Base address to which loadWebUrl appends the query parameters.
     */
    public final String webBaseUrl = AppConstants.sceneBookRecommendUrl;

    public ZSToolBar toolBar;
    public ImageView menuButton;
    public ImageView backButton;
    public TextView shareButton;
    public TextView goBookCityButton;
    public TempNetsedScrollWebView webView;
    public Button refreshButton;
    public ProgressBar loadingProgress;

    public RelativeLayout errorContainer;
    /**
     * Full page URL built in loadWebUrl. It is null until onBookInfoLoaded has run, and the
     * refresh button reloads whatever it holds.
     */
    public String webUrl;
    public String bookId;
    public String bookTitle;
    public boolean updateNoticePending;

    public ReaderEndPageHeadLayout headLayout;
    public ReaderEndPageBannerAdsLayout bannerAdsLayout;
    public ReaderEndRecommendFragment recommendFragment;
    public BookReadRecordHelper readRecordHelper;
    public ReaderEndPageMenu popupMenu;
    public BookSubRecordHelper subRecordHelper;
    public WebViewJsBridge jsBridge;
    public View whiteBackground;
    /**
     * Because this field is static, the debounce in launch applies across every caller and
     * instance in the process.
     */
    public static long lastClickTime;

    public static Intent createIntent(Context context, String bookId) {
        return new IntentBuilder().setTarget(context, ReaderEndPageActivity.class)
                .withString("extra_book_id", bookId)
                .build();
    }

    public static void launch(Context context, String bookId) {
        // Ignore repeated launches within one second
        long currentClickTime = System.currentTimeMillis();
        // Example: a launch at 10,000 ms sets lastClickTime. A second launch at 10,600 ms gives
        // 600 < 1000 and returns. A third at 11,000 ms gives exactly 1000, passes, and becomes the
        // new reference. A rejected call leaves lastClickTime unchanged.
        if ((currentClickTime - lastClickTime) < 1000) {
            return;
        }
        lastClickTime = currentClickTime;
        context.startActivity(createIntent(context, bookId));
    }

    @Override
    public int getLayout() {
        return R.layout.activity_reader_end_page;
    }

    @Override
    public void initEventAndData() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        initView();
        // initView must come first because it binds the views every later step uses. The fragment
        // and the book request need only bookId. The web page is not loaded here; it loads once
        // onBookInfoLoaded has built webUrl.
        loadRecommendFragment();
        loadBookData();
        initWebView();
    }

    @Override
    public void initInject() {
        AppComponentHolder.getInstance().getLtService().injectReaderEndPage(this);
    }

    @Override
    public void initIntentData() {
        if (getIntent() == null) {
            return;
        }
        bookId = getIntent().getStringExtra("extra_book_id");
    }

    public final void initListener() {
        // The back icon goes through the free-time check instead of simply finishing, matching
        // onBackPressed.
        backButton.setOnClickListener(this::onFreeTimeClick);
        shareButton.setOnClickListener(this::onShareClick);
        goBookCityButton.setOnClickListener(this::onGoBookCityClick);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Shows the spinner and white cover, then reloads the last built URL;
                // onPageFinished later switches to the content or the error view.
                showLoading();
                WebView webView1 = webView;
                String webUrl1 = webUrl;
                webView1.loadUrl(webUrl1);
                SensorsDataAutoTrackHelper.loadUrl2(webView1, webUrl1);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public void initToolbar(ToolbarBuilder toolbar) {
        // The toolbar is built with a right menu icon and then hidden; the page's own layout
        // supplies the visible buttons, as initView shows.
        toolBar = toolbar.createToolbar("", "", -1, R.drawable.ic_end_page_actionbar_menu);
        menuButton = toolBar.findViewById(R.id.iv_right);

        // 12 dp sideways and 16 dp vertically, converted to pixels for the current density,
        // enlarge the menu icon's touch area.
        int leftRightPadding = AccountManager.dp2px(GlobalConfig.getInstance().getContext(), 12);
        int topBottomPadding = AccountManager.dp2px(GlobalConfig.getInstance().getContext(), 16);
        menuButton.setPadding(leftRightPadding, topBottomPadding, leftRightPadding, topBottomPadding);

        toolBar.bindActivity(this);
        menuButton.setOnClickListener(this);
        toolBar.setVisibility(View.GONE);
    }

    public final void initView() {
        headLayout = findViewById(R.id.reader_end_page_head_view);
        bannerAdsLayout = findViewById(R.id.reader_end_page_banner_ads);
        backButton = findViewById(R.id.iv_back);
        shareButton = findViewById(R.id.tv_share);
        goBookCityButton = findViewById(R.id.tv_go_book_city);
        errorContainer = (RelativeLayout) findViewById(R.id.rl_error_container);
        webView = (TempNetsedScrollWebView) findViewById(R.id.webview);
        refreshButton = (Button) findViewById(R.id.btn_error_refresh);
        whiteBackground = findViewById(R.id.view_white_bg);
        loadingProgress = (ProgressBar) findViewById(R.id.pb_loading);

        initListener();
        // bookId must already be read from the intent at this point; otherwise the banner receives
        // null.
        bannerAdsLayout.setBookId(bookId);

        headLayout.setOnChildClickListener(this);
        // The title bar is hidden: the page's own menu button opens the menu.
        findViewById(R.id.base_content_frame).findViewById(R.id.iv_right).setOnClickListener(this);
    }

    public final void initWebView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of web contents is switched on only in debuggable builds.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        webView.setVerticalScrollBarEnabled(false);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setUseWideViewPort(true);

        jsBridge = new WebViewJsBridge(this, webView);
        // The bridge is exposed to page scripts under the name "ZssqApi", and with JavaScript
        // enabled above the page can call its methods.
        webView.addJavascriptInterface(jsBridge, "ZssqApi");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.setWebViewClient(new ActivityWebViewClient(this) {

            // These empty overrides keep ActivityWebViewClient's own versions of these callbacks
            // from running.
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                return super.shouldOverrideUrlLoading(webView, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // A page can finish loading while the device is offline, so connectivity decides
                // between showing the content and the error view.
                if (NetworkUtils4.isNetworkConnected(ReaderEndPageActivity.this)) {
                    showContent();
                } else {
                    showErrorContent();
                }
            }
        });
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back steps through the page's own history first. LOAD_CACHE_ELSE_NETWORK lets
                // earlier pages come from cache, and that setting stays for later loads. Returning
                // false once there is no history leaves back to the activity.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && webView.canGoBack()) {
                    webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                    webView.goBack();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The white background is visible during loading and error, hiding the web view beneath; it is
     * gone only when content is shown.
     */
    public final void showLoading() {
        errorContainer.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.VISIBLE);
        whiteBackground.setVisibility(View.VISIBLE);
    }

    public final void showContent() {
        errorContainer.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.GONE);
        whiteBackground.setVisibility(View.GONE);
    }

    public final void loadBookData() {
        mPresenter.loadBookInfo(bookId);
        // Comment state and discussion count need a signed-in account; without one, the header is
        // simply marked as not commented.
        if (AccountManager.getAccount() != null) {
            mPresenter.checkBookCommented(bookId, AccountManager.getAccount().getToken());
            mPresenter.loadDiscussionCount(bookId);
        } else {
            setBookCommented2(false);
        }
    }

    @Override
    public void setBookCommented2(boolean yes) {
        headLayout.setBookCommented(yes);
    }

    @SensorsDataInstrumented
    private void onFreeTimeClick(View view) {
        try {
            // The activity closes here only if this call throws; otherwise leaving is up to that
            // call.
            FreeTime.INSTANCE.hasReceiveVip(this);
        } catch (Exception e) {
            finish();
            e.printStackTrace();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onShareClick(View view) {
        String source = "阅读器页尾页推书分享";
        ShareTracker.trackShareClick(source, bookId);
        WechatShareDialog shareDialog = new WechatShareDialog(this, new WechatShareDialog.ShareListener() {
            @Override
            public void onShareSelected(int item) {
                // The chosen item index becomes shareType in shareBook.
                shareBook(item);
            }
        });
        shareDialog.buildDialog().show();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onGoBookCityClick(View view) {
        // Teenager mode opens its own home on tab 0. Otherwise the normal home opens with the
        // "extra_back_to_home" flag set.
        if (TeenagerModeHelper.isTeenagerModeOn()) {
            Intent intent = new Intent(this, TeenagerModeHomeActivity.class);
            intent.putExtra("home_tab_index", 0);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("extra_back_to_home", true);
            startActivity(intent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void setDiscussionCount(int count) {
        headLayout.setBookDiscussionCount(count);
    }

    @Override
    public void onBookInfoLoaded(BookInfo bookInfo) {
        // The URL is built first so the web page starts loading while the header is being filled.
        loadWebUrl(bookInfo);
        headLayout.setBookBannedState(bookInfo.isAllowNetSearch(), bookInfo.isBanned(), UserLimitHelper.isAreaLimited());
        headLayout.setBookState(bookInfo.isSerial());
        bookTitle = bookInfo.getTitle();
        if (popupMenu != null) {
            popupMenu.setDiscussId(bookInfo.getTitle());
        }
        // Example: a serial book with no shelf record, or whose record has feeding false, gets the
        // notice. A finished book never gets it, whatever its shelf state.
        BookReadRecord record = readRecordHelper.getOnShelf(bookId);
        boolean onShelf = record != null && record.getFeeding();
        boolean showUpdateNotice = bookInfo.isSerial() && !onShelf;

        headLayout.setUpdateNotificationVisiable(showUpdateNotice);
        if (showUpdateNotice) {
            // The notice reads as already subscribed only when push is enabled, the
            // "update_notice_key" preference is true and a subscription record exists for the
            // book. Every other combination shows it as not subscribed.
            boolean open = SharedPreferencesUtil.getBoolean(GlobalConfig.getInstance().getContext(), "update_notice_key");
            if (AccountManager.isPushEnabled(GlobalConfig.getInstance().getContext()) && open) {
                boolean isSubscribed = subRecordHelper.getBookId(bookId) != null;
                headLayout.setUpdateNotificationContent(isSubscribed);
            } else {
                headLayout.setUpdateNotificationContent(false);
            }
        }
    }

    public final void loadWebUrl(BookInfo bookInfo) {
        webUrl = webBaseUrl;
        // The common parameters come first, then id, the URI-encoded title and isFinish, which is
        // 0 for a serial book and 1 otherwise. For example, serial book "b1" gives
        // "...&id=b1&bookName=...&isFinish=0". The result then passes through HostResolver before
        // loading.
        webUrl = UrlParamParser.getInstance().appendCommonParams(webBaseUrl, "");
        webUrl += "&id=" + bookId + "&bookName=" + Uri.encode(bookInfo.getTitle()) + "&isFinish="
                + ((bookInfo.isSerial()) ? 0 : 1);
        webUrl = HostResolver.getInstance().resolve(webUrl);
        webView.loadUrl(webUrl);
        SensorsDataAutoTrackHelper.loadUrl2(webView, webUrl);
    }

    public final void showErrorContent() {
        errorContainer.setVisibility(View.VISIBLE);
        loadingProgress.setVisibility(View.GONE);
        whiteBackground.setVisibility(View.VISIBLE);
    }

    public final void loadRecommendFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        recommendFragment = ReaderEndRecommendFragment.newInstance(bookId);
        ft.replace(R.id.fl_recommend_books, recommendFragment);
        try {
            // commitAllowingStateLoss lets the replace proceed even after state has been saved. If
            // it still throws IllegalStateException, the error is only printed and the page stays
            // without the fragment.
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_left) {
            finish();
        } else if (id == R.id.iv_right) {
            // Both the hidden toolbar's iv_right and the one in the page layout route here; see
            // initView.
            showMenu();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void showMenu() {
        // The menu is built once and reused. Its title is set only here; later titles arrive
        // through setDiscussId in onBookInfoLoaded.
        if (popupMenu == null) {
            popupMenu = new ReaderEndPageMenu(this);
            popupMenu.show3(bookId, bookTitle);
            popupMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    menuButton.setImageResource(R.drawable.ic_end_page_actionbar_menu);
                }
            });
        }

        popupMenu.setAnimationStyle(R.style.home_menu_anim);
        // The menu is placed at screen width minus 134 dp. At density 3 that is 402 px, so on a
        // 1080 px screen xOffset is 678 px from the toolbar's left edge.
        int screenPadding = AccountManager.dp2px(GlobalConfig.getInstance().getContext(), 144 - 10);
        int xOffset = ScreenUtils.getScreenWidth() - screenPadding;
        popupMenu.showAsDropDown(toolBar, xOffset, 0);
        // The icon switches to a close glyph while the menu is open, and the dismiss listener set
        // above switches it back.
        menuButton.setImageResource(R.drawable.ic_end_page_actionbar_menu_close);
    }

    @Override
    public void onChildClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_mark) {
            startActivity(EditShortCommentActivity.newIntent(this, bookId, bookTitle, "from_reader_end_page"));
        } else if (id == R.id.ll_discuss) {
            Intent intent = ChannelListBookCircleActivity.createIntent(this, "book", bookId);
            // These extras tag the community screen with where it was opened from.
            intent.putExtra("extra_book_community_source_position_id", "33");
            intent.putExtra("extra_book_community_source_direct_path", "页尾页$_$书籍社区");
            startActivity(intent);
        } else if (id == R.id.tv_update_notification) {
            try {
                // Here any shelf record counts as on shelf, unlike onBookInfoLoaded, which also
                // needs feeding. A missing record triggers a fetch of the book's info. When it
                // arrives, the book is added and synced unless the shelf is full, and a toast
                // reports either outcome. Failures are ignored.
                boolean onShelf = readRecordHelper.getOnShelf(bookId) != null;
                if (!onShelf) {
                    BookInfoConfigManager.getInstance().getBookInfo(bookId,
                            HttpRequestBody.HttpUiThread.MAINTHREAD, new ResponseCallback<BookInfo>() {
                                @Override
                                public void onSuccess(BookInfo bookInfo) {
                                    String message;
                                    if (AccountManager.isShelfFull()) {
                                        message = getString(R.string.book_add_overflow);
                                    } else {
                                        message = String.format(getString(R.string.add_book_event),
                                                bookInfo.getTitle());
                                        BookReadRecordHelper.getInstance().create(bookInfo);
                                        BookSyncHelper.syncShelfAdd(ReaderEndPageActivity.this,
                                                ReaderEndPageActivity.this.bookId);
                                    }
                                    ToastUtil.show(ReaderEndPageActivity.this, message);
                                }

                                @Override
                                public void onFailure(ApiError apiError) {

                                }
                            });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // true when the user was sent to enable notifications; finished in onRestart
            updateNoticePending = DialogUtil.enableUpdateNoticeIfNeeded(this);
            // When no detour is needed, the header flips to subscribed and the subscription is
            // sent at once; otherwise onRestart does the same after the user returns.
            if (!updateNoticePending) {
                headLayout.setUpdateNotificationContent(true);
                ManagerProvider.getDataManager().subscribeBook(bookId);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tells the page it became visible; onPause sends false.
        notifyPageVisibility(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        notifyPageVisibility(false);
    }

    public final void notifyPageVisibility(boolean visible) {
        // Skips the call when the web view is not yet bound. The javascript: URL runs
        // pageVisibilityChange in the current page without navigating.
        if (webView != null) {
            String jsCode = "javascript:pageVisibilityChange(" + visible + ")";
            webView.loadUrl(jsCode);
            SensorsDataAutoTrackHelper.loadUrl2(webView, jsCode);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the ad manager's listener and the exposure records keyed by this instance's hash
        // code.
        AdManager2.getInstance(null).clearListener();
        ExposureReporter.getInstance().clearExposures(hashCode());
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Acts once per detour: the subscription goes through only if notifications are now
        // enabled, and the flag is cleared either way, so later restarts do nothing.
        if (updateNoticePending) {
            if (LoginStateChecker.isNotificationEnabled()) {
                headLayout.setUpdateNotificationContent(true);
                ManagerProvider.getDataManager().subscribeBook(bookId);
            }
            updateNoticePending = false;
        }
    }

    @Subscribe
    public void onPostSortSucess(PostSortEvent event) {
        // A posting event refreshes comment state and discussion count, but only for a signed-in
        // user.
        if (AccountManager.getAccount() != null) {
            mPresenter.checkBookCommented(bookId, AccountManager.getAccount().getToken());
            mPresenter.loadDiscussionCount(bookId);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // As with the back icon, the default back behaviour runs only if this call throws.
            FreeTime.INSTANCE.hasReceiveVip(this);
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }

    public final void shareBook(final int shareType) {
        BookReadRecord bookInfo = BookReadRecordHelper.getInstance().get(bookId);
        String coverUrl = "";
        String title = "";
        // Title and cover come from the local read record if one exists. Otherwise they come from
        // the summary held by AdStateHolder, but only when its id equals bookId. Failing both,
        // they stay empty strings.
        if (bookInfo != null) {
            title = bookInfo.getTitle();
            coverUrl = bookInfo.getFullCover();
        } else {
            BookSummary bookSummary = AdStateHolder.getInstance().getBookInfo();
            if (bookSummary != null && bookSummary.getId() != null && bookSummary.getId().equals(bookId)) {
                title = bookSummary.getTitle();
                coverUrl = bookSummary.getFullCover();
            }
        }
        // The share link is built from bookId with a shareFrom=app query.
        String webUrl = "http://m.novelreader.example/books/" + bookId + "?shareFrom=app";

        ShareTracker.trackShareChooseByIndex(shareType, "阅读器页尾页推书分享", bookId, title, webUrl);
        ShareHelper.shareWebContent(this, title, "这本书写的很好，你怎么看？", webUrl, coverUrl, shareType,
                new TaskCallback() {
                    @Override
                    public void onError(BasePayPlugin plugin, int task, Throwable throwable) {
                        // A failed share of type 0 gets a tip asking for a client app to be
                        // installed; every other type gets a generic failure toast.
                        if (shareType == 0) {
                            ToastUtil.showTip(ReaderEndPageActivity.this, "请安装微博客户端后重试");
                        } else {
                            ToastUtil.show(ReaderEndPageActivity.this, "分享失败");
                        }
                    }

                    @Override
                    public void onSuccess2(BasePayPlugin basePaymentImps, int i2) {
                    }

                    @Override
                    public void onProgress(BasePayPlugin basePayPlugin, int i, HashMap<String, Object> hashMap) {
                        // Each progress callback reports the share through ApiTasks, while success
                        // does nothing further.
                        ApiTasks.shareBook("share_book");
                    }

                });
    }
}
