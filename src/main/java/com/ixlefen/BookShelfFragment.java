/*
 * Drives the home screen's bookshelf tab: it binds the shelf views, gets shelf items from
 * BookShelfPresenter or cached ActivityProcessor data, and shows them through a list adapter or a
 * three-column grid adapter chosen by BookShelfGridManager. Presenter callbacks such as
 * onLoadFinished and loadBookshelfData feed the views, while @EventSubscribe handlers react to
 * login, logout, coin, download and advert events; the advert handlers splice adverts into the
 * adapter's items. Visibility callbacks drive float layers, popups and stale-chapter redraws.
 * Static flags coordinate load retries across instances until onDestroy clears them, and bindViews
 * must run before anything that touches the views.
 */
package com.ixlefen;

import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.event.BookRemoteSignEvent;
import com.android.zhuishushenqi.model.event.BookshelfCloseAudioLayoutEvent;
import com.android.zhuishushenqi.module.booksshelf.BookShelfLinearLayoutManager;
import com.android.zhuishushenqi.module.booksshelf.BookShelfPresenter;
import com.android.zhuishushenqi.module.booksshelf.BookShelfRecycleView;
import com.android.zhuishushenqi.module.booksshelf.ZSRefreshHeaderView;
import com.android.zhuishushenqi.module.booksshelf.activities.ActivityProcessor;
import com.android.zhuishushenqi.module.booksshelf.advert.FloatAdView;
import com.android.zhuishushenqi.module.booksshelf.bookcache.BookShelfSyncProcessor;
import com.android.zhuishushenqi.module.booksshelf.grid.BookShelfGridManager;
import com.android.zhuishushenqi.module.booksshelf.toolbar.ZSBookShelfToolbar;
import com.android.zhuishushenqi.module.booksshelf.view.BookShelfEmptyRecommendView;
import com.android.zhuishushenqi.module.booksshelf.view.BookShelfEmptyView;
import com.android.zhuishushenqi.module.booksshelf.view.BookShelfVipEntranceData;
import com.android.zhuishushenqi.module.booksshelf.view.BookShelfVipEntranceView;
import com.android.zhuishushenqi.module.booksshelf.view.ShortPlayTipView;
import com.android.zhuishushenqi.module.task.ttdb.TTDBRunLottery4Helper;
import com.android.zhuishushenqi.module.task.vip.VipIncomeHelperKt;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.BindPromotionResult;
import com.sollalix.zhuishushenqi.model.sharebook.ShareBookDialogInfo;
import com.sollalix.zhuishushenqi.ui.floatlayer.FloatLayerView;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.sollalix.zhuishushenqi.ui.home.popup.BookRecPopupHelper;
import com.zhuishushenqi.R;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;

public class BookShelfFragment extends BasePresenterFragment<BookShelfPresenter> implements RecommendCallback, LazyTabFragment {
    public static final String TAG = "BookShelfFragment";
    /**
     * Stays true until the first visible pass of onVisibilityChanged. While it is true, the
     * toolbar refresh is posted instead of run inline, and onVisible delays the stale-chapter
     * check by 2000 ms.
     */
    public boolean firstVisibility = true;
    /**
     * Stays true until the first onLoadFinished. That first load requests shelf ads and popups,
     * while later loads only post cached ads. It is also passed to the first-login sync in
     * retryLoadBook and is cleared in onDestroy.
     */
    public boolean firstLoad = true;
    public BookShelfListAdapter adapter;
    public RelativeLayout audioBarLayout;
    public ZSBookShelfToolbar toolbar;
    public View statusView;
    public BookShelfRecycleView recycleView;
    public SmartRefreshLayout refreshLayout;
    public BookShelfEmptyRecommendView emptyRecommendView;
    public BookShelfEmptyView emptyView;
    public ShortPlayTipView shortPlayTipView;
    public LoadingDialog loadingDialog;
    /**
     * setEmptyRecommendData posts hideEmptyRunnable here with a 9000 ms delay. hideEmptyRecommend
     * and onDestroy remove it, so the empty-state recommendation hides itself unless it was hidden
     * earlier.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public Runnable hideEmptyRunnable = this::onHideEmptyTimeout;
    public boolean cityPacketShown;
    public ImageView cityPacketIcon;
    public FloatLayerView floatLayerView;
    public FloatAdView floatAdView;
    public BookShelfLinearLayoutManager linearLayoutManager;
    public ImageView topBackground;
    public FrameLayout contentLayout;
    public BookShelfVipEntranceView vipEntranceView;

    /**
     * These flags are static, so every instance of this fragment shares them. onDestroy clears
     * resumed, retryingBook and pendingRetry, while this class only ever sets initialized to true.
     */
    public static boolean initialized = false;
    public static boolean resumed;
    public static boolean retryingBook;
    public static boolean pendingRetry;
    /**
     * onDownloadProgress redraws the adapter only while this is 0.
     */
    public int downloadState = 0;

    /**
     * Switches the top background between the bg_shelf_top drawable and plain white. scrolled
     * marks that a scroll happened since the last idle state, and backgroundSet makes onScrolled
     * repaint white only once per gesture.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        public boolean scrolled = false;
        public boolean backgroundSet = false;

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            Logger4.logDebug("shelfdev", "onScrollStateChanged:" + newState + " " + recyclerView.computeVerticalScrollOffset());

            // Reaching idle resets both flags, so the check below sees scrolled as false and
            // restores the drawable when the list is back at offset 0. On any other state the
            // drawable is kept only if no onScrolled has run yet and the offset is 0.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                scrolled = false;
                backgroundSet = false;
            }

            if (!scrolled && recyclerView.computeVerticalScrollOffset() == 0) {
                topBackground.setBackgroundResource(R.drawable.bg_shelf_top);
            } else {
                topBackground.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            Logger4.logDebug("shelfdev", "onScrolled:" + dx + " " + dy);
            scrolled = true;

            // The dy != 0 test skips horizontal-only callbacks, and the flag stops the colour
            // change from repeating on every scroll frame.
            if (!backgroundSet && dy != 0) {
                topBackground.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
                backgroundSet = true;
            }
        }
    };

    /**
     * shareCallback sets shareDialogInfo. shareDialogShown becomes true after any successful
     * request, even one with null info, so loadBookshelfData stops asking again.
     */
    public ShareBookDialogInfo shareDialogInfo = null;
    public boolean shareDialogShown = false;

    public ShareInfoCallback<ShareBookDialogInfo> shareCallback = new ShareInfoCallback<ShareBookDialogInfo>() {
        @Override
        public void onSuccess(ShareBookDialogInfo shareBookInfo) {
            shareDialogInfo = shareBookInfo;
            if (shareDialogInfo != null) {
                ShareDialogHelper.showShareDialog(getActivity(), shareDialogInfo);
            }
            shareDialogShown = true;
        }

        // A failure leaves shareDialogShown false, so the next loadBookshelfData requests share
        // info again.
        @Override
        public void onFailure(ApiError jr) {
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_book_shelf_new;
    }

    @Override
    public boolean getUserVisibleHint() {
        Logger4.logDebug("BookShelfFragment", "getUserVisibleHint");
        return super.getUserVisibleHint();
    }

    public String getSensorTitle() {
        return "书架";
    }

    /**
     * Starts a shelf load and is called from initViewAndData and onResume. If a retry is already
     * marked and the adapter holds items, it only sets pendingRetry. If the empty view is showing,
     * it does nothing. Otherwise it may first run a first-login sync, then finishes either from
     * ActivityProcessor's cached data or through the presenter's DefBook load. pendingRetry ends
     * true on the cached path and false on the presenter path.
     */
    public void retryLoadBook() {
        if (retryingBook && adapter != null && !CollectionUtils.isEmpty(adapter.getItems())) {
            pendingRetry = true;
            return;
        }

        if (emptyView.getVisibility() == View.VISIBLE) {
            return;
        }

        Logger4.logDebug("bookshelfFragment", "retryBook+" + retryingBook);
        if (BookshelfRecordUtils.instance.isSerialUpdateEnabled()) {
            BookShelfSyncProcessor.getInstance().clearSyncState();
        }
        retryingBook = true;
        // The LOGIN_IN_FIRST sync runs only at the step counter's stage ten or seventy. increment
        // advances the counter first, and showLoadingNow is handed over as the loading callback.
        // The load below still runs in the same call.
        if (StepCounter.getInstance().isStageTen() || StepCounter.getInstance().isStageSeventy()) {
            StepCounter.getInstance().increment();
            BookShelfSyncProcessor.getInstance().sync(BookShelfSyncProcessor.BookShelfSyncType.LOGIN_IN_FIRST, firstLoad, this::showLoadingNow);
            pendingRetry = true;
        }
        // Cached activity data finishes the load directly. Without it (the home's first sync may
        // end before this presenter listens), the shelf loads from storage; an empty one shows
        // the empty state.
        if (ActivityProcessor.getInstance().hasShelfData()) {
            onLoadFinished(ActivityProcessor.getInstance().getActivities());
            pendingRetry = true;
        } else {
            mPresenter.loadShelf(BookShelfPresenter.BookShelfLoadType.DefBook);
            pendingRetry = false;
        }
    }

    @Override
    public void initInject() {
        AppComponentHolder.getInstance().getAppComponent().inject(this);
    }

    @Override
    public void initViewAndData(View v) {
        // bindViews must come first, because retryLoadBook reads emptyView and onLoadFinished uses
        // recycleView and refreshLayout.
        bindViews(v);
        initialized = true;
        Log.d("bookshelfFragment", "initViewAndData");
        retryLoadBook();
    }

    /**
     * Only the account flag is used and recent is ignored. The call is skipped for a finishing or
     * destroyed activity. Otherwise the user sync starts on the UI thread, and its callback shows
     * the loading dialog with account passed as the withLoading flag.
     */
    @Override
    public void onSyncStateChanged(boolean account, boolean recent) {
        if (ActivityUtils.isFinishingOrDestroyed(getActivity())) {
            return;
        }
        getActivity().runOnUiThread(() -> syncAndShowLoading(account));
    }

    /**
     * Reloads with the AddBook load type. The monthly-purchase and record-change events use this.
     */
    public final void loadAddBook() {
        mPresenter.loadShelf(BookShelfPresenter.BookShelfLoadType.AddBook);
    }

    private void syncAndShowLoading(boolean withLoading) {
        BookShelfSyncProcessor.getInstance().sync(BookShelfSyncProcessor.BookShelfSyncType.BOOKSHELF_USER_SYNC, true, () -> setStatusBarStyleOrLoading(withLoading));
    }

    /**
     * Ignores events without an account and any login within 5000 ms of the last handled one. With
     * lastLoginTime at 10000, an event at 13000 gives 3000 <= 5000 and returns, while one at 16000
     * proceeds. lastLoginTime is written only after every step has run, so a step that throws
     * leaves the window unarmed. All exceptions are caught and printed.
     */
    @EventSubscribe
    public void loginSuccess(LoginSuccessEvent loginEvent) {
        Logger4.logDebug("Bookshelf LoginEvent", "LoginSuccess");
        if (loginEvent != null) {
            try {
                if (loginEvent.getAccount() == null) {
                    return;
                }
                if (lastLoginTime > 0 && (System.currentTimeMillis() - lastLoginTime <= 5 * 1000)) {
                    return;
                }
                String token = loginEvent.getAccount().getToken();

                // The LOGIN_IN_APP sync runs only when the step counter's isNotMultipleOfTen is
                // false, and it advances the counter first. Its onPrepare shows the loading
                // dialog.
                if (!StepCounter.getInstance().isNotMultipleOfTen()) {
                    StepCounter.getInstance().increment();
                    BookShelfSyncProcessor.getInstance().sync(BookShelfSyncProcessor.BookShelfSyncType.LOGIN_IN_APP, true, new BookShelfSyncProcessor.SyncCallback() {
                        @Override
                        public void onPrepare() {
                            showLoading(true);
                        }
                    });
                }

                toolbar.reloadViews();
                BusProvider.getInstance().post(new BookRemoteSignEvent(true));
                ActivityProcessor.getInstance().onLogin(getActivity(), token);
                ActivityProcessor.getInstance().checkActivityPopup(getActivity());

                if (getActivity() != null) {
                    AppStateKt.checkState(getActivity(), false);
                }
                if (getActivity() != null) {
                    VipIncomeHelperKt.showBottomVipPopView(getActivity(), false, false);
                }

                // Share info is requested on every login whatever shareDialogShown says. A success
                // shows the dialog through shareCallback.
                ShareDialogHelper.requestShareInfo(shareCallback);
                lastLoginTime = System.currentTimeMillis();
                TTDBRunLottery4Helper.getInstance().onUserLogin();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Holds the milliseconds of the last fully handled login. Zero means none yet, which turns off
     * the 5000 ms window.
     */
    public long lastLoginTime = 0;

    /**
     * 绑定师徒ID事件
     */
    @EventSubscribe
    public void onBindMasterIDEvent(InviteGroupEvent inviteGroupEvent) {
        // Binds only when a master ID is present. A successful bind shows the result. When the
        // remote config shitu_group is bookAc and shitu_params is non-empty, it also requests
        // share info through shareInfoCallback, which unlike shareCallback leaves shareDialogShown
        // alone. Failures and not-ok results are shown as toasts.
        if (AccountManager.hasMasterId() && AccountManager.getMasterId() != null) {
            ShareApi.getInstance().bindPromotion("", "", AccountManager.getMasterId(), new ObserverHolder.Observer2<BindPromotionResult>() {
                @Override
                public void onFailure(ApiError jr) {
                    ToastUtil.show(jr.getMessage());
                }

                @Override
                public void onValue(BindPromotionResult bindPromotionResult) {
                    if (bindPromotionResult != null) {
                        if (bindPromotionResult.isOk()) {
                            ReaderPresenter.getInstance().showBindResult(getActivity(), 1, bindPromotionResult);
                            String shiTuGroup = ConfigManager.getInstance().getString("shitu_group", "");
                            String shiTuParams = ConfigManager.getInstance().getString("shitu_params", "");
                            if ("bookAc".equals(shiTuGroup) && !TextUtils.isEmpty(shiTuParams)) {
                                ShareDialogHelper.requestBindShareInfo(shiTuParams, shareInfoCallback);
                            }
                        } else {
                            ToastUtil.show(bindPromotionResult.getMessage());
                        }
                    }
                }
            });
        }
        // Runs right away, without waiting for the bind request to answer.
        toolbar.reloadViews();
    }

    @EventSubscribe
    public void onOpenMonthlySucess(MonthlyBookRefreshEvent event) {
        if (event != null) {
            try {
                // Only non-null events schedule the reload, which MainThreadRunner runs 200 ms
                // later.
                MainThreadRunner.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadAddBook();
                    }
                }, 200);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume retries the load. Through the static flags, a repeat call only sets
        // pendingRetry while a retry is marked and the shelf has items.
        resumed = true;
        retryLoadBook();
        Log.d("bookshelfFragment", "onResume");
    }

    /**
     * Forwards to showLoading. syncAndShowLoading passes it as the sync callback.
     */
    private void setStatusBarStyleOrLoading(boolean withLoading) {
        showLoading(withLoading);
    }

    /**
     * Updates the menu icon for video history and lets ReadHistoryManager decide on the tip. It is
     * skipped until bindViews has set the toolbar.
     */
    public final void refreshToolbarState() {
        if (toolbar != null) {
            toolbar.updateMenuIcon(ReadHistoryManager.hasVideoHistory());
            ReadHistoryManager.showHistoryTip(shortPlayTipView, toolbar.readHistoryIcon);
        }
    }

    /**
     * Redraws in two passes for chapter updates, guarded by BookShelfRefreshState. It returns when
     * a pass is already running or shouldShowHint is false. Otherwise it marks the hint shown and
     * redraws at once if hasChapterUpdate reports one. 3000 ms later it clears the mark, checks
     * again and, on an update, redraws and increases the show count. Only the delayed pass counts,
     * and a call made within those 3000 ms returns early.
     */
    public final void refreshStaleAdapter() {
        if (BookShelfRefreshState.INSTANCE.isHintShown() || !BookShelfRefreshState.INSTANCE.shouldShowHint()) {
            return;
        }
        BookShelfRefreshState.INSTANCE.setHintShown(true);
        BookShelfListAdapter adapter = this.adapter;
        if (adapter != null && BookShelfRefreshState.INSTANCE.hasChapterUpdate(adapter.readHistory, adapter.getNormalItems())) {
            adapter.notifyDataSetChanged();
        }
        // The runnable reads the adapter field afresh, since releaseAdapter may have replaced or
        // cleared it during the delay.
        MainThreadRunner.postDelayed(new Runnable() {
            @Override
            public void run() {
                BookShelfRefreshState.INSTANCE.setHintShown(false);
                if (BookShelfFragment.this.adapter != null && BookShelfRefreshState.INSTANCE.hasChapterUpdate(BookShelfFragment.this.adapter.readHistory, BookShelfFragment.this.adapter.getNormalItems())) {
                    BookShelfFragment.this.adapter.notifyDataSetChanged();
                    BookShelfRefreshState.INSTANCE.increaseShowCount();
                }
            }
        }, 3000);
    }

    /**
     * Reports a page-show event whose detail is the grid-mode label when BookShelfGridManager is
     * in grid mode, and the list-mode label otherwise.
     */
    public final void reportBookshelfMode() {
        String state = "列表模式";
        if (BookShelfGridManager.INSTANCE.isGridMode()) {
            state = "宫格模式";
        }
        StatisticsTracker.trackPageShowDetail(null, "书架",
                null, null, state,
                null, null);
    }

    private void onHideEmptyTimeout() {
        hideEmptyRecommend();
    }

    /**
     * Undoes setEmptyRecommendData. It hides the recommendation, turns off VipManager's recommend
     * flag and refreshes the float layers. It also cancels the 9000 ms auto-hide so that cannot
     * fire a second time, and has emptyView drop its extra top space. When the view is already
     * hidden, every step except the visibility change still runs.
     */
    public void hideEmptyRecommend() {
        if (emptyRecommendView != null && emptyRecommendView.getVisibility() == View.VISIBLE) {
            emptyRecommendView.setVisibility(View.GONE);
        }
        VipManager.getInstance().setRecommendEnabled(false);
        refreshFloatLayers();
        if (mainHandler != null && hideEmptyRunnable != null) {
            mainHandler.removeCallbacks(hideEmptyRunnable);
        }
        if (emptyView != null) {
            emptyView.updateTopSpace(false);
        }
    }

    @Override
    public void onDestroy() {
        // Destroys the loading dialog and cancels the pending auto-hide. It clears the static
        // retry flags so the next instance does not inherit them, and resets firstLoad. Shelf ads
        // and ActivityProcessor are released only when teenager mode is off, while the sign helper
        // is always released.
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.destroy();
            loadingDialog = null;
        }
        if (hideEmptyRunnable != null && mainHandler != null) {
            mainHandler.removeCallbacks(hideEmptyRunnable);
        }
        if (refreshLayout != null) {
            refreshLayout.M(null);
            refreshLayout.L(null);
        }
        resumed = false;
        retryingBook = false;
        pendingRetry = false;
        firstLoad = false;
        if (!TeenagerModeHelper.isTeenagerModeOn()) {
            BookShelfAdManager.getInstance().reset();
            ActivityProcessor.getInstance().release();
        }
        BookShelfSignHelper.getInstance().release();
    }

    @EventSubscribe
    public void playAudoioReader(AudioReaderPlayEvent audioReaderPlayEvent) {
        if (audioReaderPlayEvent != null) {
            audioBarLayout.setVisibility(View.VISIBLE);
        }
    }

    @EventSubscribe
    public void onBookshelfCloseAudioLayoutEvent(BookshelfCloseAudioLayoutEvent closeAudioLayoutEvent) {
        audioBarLayout.setVisibility(View.GONE);
    }

    @EventSubscribe
    public void onUserCoinChange(GoldBalanceHolder coinChangeEvent) {
        if (coinChangeEvent != null) {
            if (toolbar != null) {
                toolbar.postCoinUpdate(coinChangeEvent.goldAndBalance);
            }
        }
    }

    @EventSubscribe
    public void onUpdateCoinEvent(UpdateCoinEvent updateCoinEvent) {
        if (updateCoinEvent == null) {
            return;
        }
        if (toolbar != null) {
            toolbar.loadCoinInfo();
        }
    }

    @EventSubscribe
    public void onChangeRecordEvent(ChangeRecordEvent changeRecordEvent) {
        if (changeRecordEvent != null) {
            loadAddBook();
        }
    }

    @EventSubscribe
    public void onHideEmptyRecommendViewEvent(HideEmptyRecommendViewEvent continueEvent) {
        if (continueEvent == null) {
            return;
        }
        //先隐藏本地的推荐书单
        hideEmptyRecommend();
    }


    @EventSubscribe
    public void onUserReadTimeEvent(UserReadTimeEvent event) {
        if (event != null) {
            if (toolbar != null) {
                toolbar.resetDailyRead(event.getReadTime());
            }
        }
    }

    @EventSubscribe
    public void onLogoutEvent(LogoutEvent event) {
        if (event != null) {
            if (toolbar != null) {
                toolbar.setLoginSyncVisibility(View.VISIBLE);
                toolbar.resetDailyRead(0);
                toolbar.postCoinUpdate(null);
            }
        }
    }

    /**
     * Looks up every view field from the inflated layout and must run before any other method here
     * uses them. It also sizes topBackground from the screen width. On a 1080 px screen where 14
     * dp is 42 px, the height is (int)(1080 * 112.5 / 748 + 42) = (int)204.43 = 204. The width is
     * (int)(1.7697841726618706 * 204) = 361, and the view is pinned to the top end.
     */
    public final void bindViews(View v) {
        audioBarLayout = v.findViewById(R.id.rl_audio_bar);
        toolbar = v.findViewById(R.id.book_shelf_toolbar);
        statusView = v.findViewById(R.id.statusView);
        emptyView = v.findViewById(R.id.bookshelf_empty_view);
        refreshLayout = v.findViewById(R.id.book_shelf_content);
        cityPacketIcon = v.findViewById(R.id.iv_book_city_packet);
        floatLayerView = v.findViewById(R.id.home_city_floatlayer);
        floatAdView = v.findViewById(R.id.shelf_float_ad_view);
        recycleView = v.findViewById(R.id.rv_shelf);
        emptyRecommendView = v.findViewById(R.id.view_empty_recommend_book);
        topBackground = v.findViewById(R.id.v_shelf_top);
        contentLayout = v.findViewById(R.id.fl_content);
        vipEntranceView = v.findViewById(R.id.view_vip_entrance);
        shortPlayTipView = v.findViewById(R.id.short_play_tip_view);

        refreshLayout.H(false);
        v.findViewById(R.id.add_new_book).setOnClickListener(v2 -> onAddBookClick(v2));
        int width = DensityUtil2.getScreenWidth(getContext());
        int designHeight = (int) (width * 112.5F / 748.0F + DensityUtil2.dp2px(getContext(), 14.0F));
        int bgWidth = (int) (1.7697841726618706f * designHeight);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bgWidth, designHeight);
        params.gravity = Gravity.TOP | Gravity.END;
        topBackground.setLayoutParams(params);

        // Toolbar mode switches and the grid manager's mode menu both end in releaseAdapter, which
        // rebuilds the adapter for the new mode.
        toolbar.setChangeBookshelfModeRunnable(this::releaseAdapter);
        toolbar.setMenuClick(() -> onMenuClick());
    }

    private void onMenuClick() {
        BookShelfGridManager.INSTANCE.showModeMenu(contentLayout);
    }

    @EventSubscribe
    public void onDownloadProgress(DownloadProgressEvent progressEvent) {
        try {
            if (downloadState == 0 && adapter != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //用于自投广告的监听
    @EventSubscribe
    public void onShowDirectAd(AdSelfPromotionEvent event) {
        if (getActivity() == null) {
            return;
        }
        // Hops to the UI thread because handleDirectAd changes the adapter's items and redraws
        // them.
        getActivity().runOnUiThread(() -> {
            handleDirectAd(event);
        });
    }

    //用于三方广告的监听
    @EventSubscribe
    public void onShowThirdAd(AdvertBundle bundle) {
        if (getActivity() == null) {
            return;
        }
        // On the UI thread the checks run in this order. A missing shelf or bundle drops the
        // event. A bundle without an advert moves on to the next priority source. Accounts with
        // ads disabled and monthly subscribers are skipped. Only the dl_adr_Bookshelf1, 5 and 9
        // slots are accepted.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter == null || bundle == null || CollectionUtils.isEmpty(adapter.getItems())) {
                    return;
                }
                if (bundle.getAdvert() == null) {
                    //三方广告加载失败 继续加载下一个优先级的广告
                    BookShelfAdProcessor.getInstance().loadNextPriorityAd(bundle.getSourceTag());
                    return;
                }
                if (!AccountManager.isAdEnabled(GlobalConfig.getInstance().getContext()) || ReaderManager.getInstance().isMonthlySubscriber()) {
                    return;
                }
                if (bundle.getSourceTag().equals("dl_adr_Bookshelf1") || bundle.getSourceTag().equals("dl_adr_Bookshelf5") || bundle.getSourceTag().equals("dl_adr_Bookshelf9")) {
                    Logger4.logError(TAG, "书架收到三方广告事件:" + bundle.getSourceTag());
                } else {
                    return;
                }
                List<BookShelfItem> items = adapter.getItems();
                if (items == null || items.isEmpty()) {
                    return;
                }
                // getCacheEventIndex gives this bundle's insertion index, and the advert goes in
                // there only when isDeleteTimeout allows it for that index. Scene extraction and
                // the redraw run whether or not an advert went in.
                int deleteCount = BookShelfAdProcessor.getInstance().getCacheEventIndex(bundle);
                if (BookShelfAdProcessor.getInstance().isDeleteTimeout(deleteCount) && bundle.getAdvert() != null) {
                    BookShelfAdProcessor.getInstance().insertAd(items, deleteCount, bundle.getAdvert());
                    Logger4.logError(TAG, "书架收到三方广告事件3:" + bundle.getSourceTag());
                }

                //提取场景书籍
                BookShelfCache.instance.extractAndInsertScene(items);
                // The list from getItems, with any inserted advert and scene books, is set back
                // through setItems2 and fully redrawn.
                adapter.setItems2(items);
                adapter.notifyDataSetChanged();
                Logger4.logError(TAG, "书架收到三方广告事件2:" + bundle.getSourceTag());
            }
        });
    }


    /**
     * Follows the same flow as the third-party path, except that a missing advert simply drops the
     * event with no fallback, and the index comes from getPromotionEventIndex.
     */
    private void handleDirectAd(AdSelfPromotionEvent event) {
        if (adapter == null || CollectionUtils.isEmpty(adapter.getItems())) {
            return;
        }
        if (event == null || event.getAdvert() == null) {
            return;
        }
        Logger4.logError(TAG, "书架收到自投广告事件2:" + event.getSourceTag());
        if (!AccountManager.isAdEnabled(GlobalConfig.getInstance().getContext()) || ReaderManager.getInstance().isMonthlySubscriber()) {
            return;
        }
        if (event.getSourceTag().equals("dl_adr_Bookshelf1") || event.getSourceTag().equals("dl_adr_Bookshelf5") || event.getSourceTag().equals("dl_adr_Bookshelf9")) {
            Logger4.logError(TAG, "书架收到自投广告事件:" + event.getSourceTag());
        } else {
            return;
        }
        List<BookShelfItem> items = adapter.getItems();
        if (items == null || items.isEmpty()) {
            return;
        }
        int deleteCount = BookShelfAdProcessor.getInstance().getPromotionEventIndex(event);
        if (BookShelfAdProcessor.getInstance().isDeleteTimeout(deleteCount) && event.getAdvert() != null) {
            BookShelfAdProcessor.getInstance().insertAd(items, deleteCount, event.getAdvert());
        }

        //提取场景书籍
        BookShelfCache.instance.extractAndInsertScene(items);
        adapter.setItems2(items);
        adapter.notifyDataSetChanged();
        Logger4.logError(TAG, "书架收到自投广告事件3:" + event.getSourceTag());
    }

    /**
     * Rebuilds the shelf for the current list or grid mode. Clearing the field sends
     * onLoadFinished into its setup branch, which creates a fresh adapter and layout manager. If
     * the old adapter had no normal items, the field stays null and the next onLoadFinished builds
     * it. With no adapter at all, only the mode-change notice is sent.
     */
    public void releaseAdapter() {
        BookShelfGridManager.INSTANCE.notifyModeChanged();
        if (adapter != null) {
            List<BookShelfItem> items = adapter.getNormalItems();
            adapter = null;
            if (items.isEmpty()) {
                return;
            }
            //提取场景书籍
            BookShelfCache.instance.extractAndInsertScene(items);
            onLoadFinished(items);
        }
    }

    /**
     * Called on each visible pass, posted through refreshLayout. Choosing a mode in the menu calls
     * onModeChanged.
     */
    private void attachGridManager() {
        BookShelfGridManager.INSTANCE.bindModeMenu(contentLayout, toolbar.moreMenuIcon, this::onModeChanged);
    }

    /**
     * Adapts releaseAdapter to the Kotlin function type that bindModeMenu takes, returning null
     * for its Unit result.
     */
    Unit onModeChanged() {
        releaseAdapter();
        return null;
    }

    /**
     * Grid mode uses three columns and BookShelfAdapter3, which is stored in the BookShelfListAdapter
     * field, so it must be a subtype. Span sizes are set after the GridLayoutManager exists.
     */
    public final void setupRecycleView(List<BookShelfItem> items) {
        // Each rebuild creates a new ZSRefreshHeaderView and configures the refresh layout with it
        // and a DecelerateInterpolator.
        ZSRefreshHeaderView header = new ZSRefreshHeaderView(getContext());
        refreshLayout.H(true);
        refreshLayout.Q(header);
        refreshLayout.F(false);
        refreshLayout.N(new DecelerateInterpolator());
        refreshLayout.G(true);
        refreshLayout.J(1.0F);

        // linearLayoutManager is only updated in list mode, so after a switch to grid it still
        // holds the last list manager.
        if (!BookShelfGridManager.INSTANCE.isGridMode()) {
            adapter = new BookShelfListAdapter(items);
            linearLayoutManager = new BookShelfLinearLayoutManager(getActivity());
            recycleView.setLayoutManager(linearLayoutManager);
        } else {
            adapter = new BookShelfAdapter3(items);
            GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
            recycleView.setLayoutManager(manager);
            ((BookShelfAdapter3) adapter).setupSpanSize(manager);
        }

        recycleView.setItemAnimator(new DefaultItemAnimator());
        adapter.setActivity(getActivity());
        // Read history is set before setAdapter so the first bind already has it. onLoadFinished
        // refreshes it on later loads.
        adapter.setReadHistory(ReadTimeTracker.INSTANCE.getLastReadHistory());
        recycleView.setAdapter(adapter);
    }

    /**
     * Presenter and cache entry point for a loaded shelf, and items must be non-null since its
     * size is logged first. It hides the empty view and resets BookTitleFormatter. It then builds
     * the adapter and pull-to-refresh handling on first use, or replaces the items afterwards.
     * Finally it triggers ads and popups and dismisses the loading dialog.
     */
    @Override
    public void onLoadFinished(List<BookShelfItem> items) {
        Logger4.logDebug("loadFinished+", "valid-" + items.size());
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (refreshLayout != null) {
            refreshLayout.setVisibility(View.VISIBLE);
        }
        BookTitleFormatter.INSTANCE.reset();
        if (adapter == null) {
            setupRecycleView(items);
            addGridItemDecoration();
            // The refresh handler recounts ads from the normal items, refreshes the float cache,
            // starts a BOOKSHELF_PULL_REFRESH sync without a callback, and posts sign and
            // tab-bubble events. It is set only when an adapter is created, so a rebuild through
            // releaseAdapter sets it again.
            refreshLayout.M(new LoadMoreListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    BookShelfAdProcessor.getInstance().updateAdCount(adapter.getNormalItems());
                    FloatCacheManager.getInstance().refresh(getActivity());
                    BookShelfSyncProcessor.getInstance().sync(BookShelfSyncProcessor.BookShelfSyncType.BOOKSHELF_PULL_REFRESH, false, null);
                    BookShelfFragment.this.refreshLayout.q(1200);
                    BusProvider.getInstance().post(new BookRemoteSignEvent(true));
                    BusProvider.getInstance().post(new BookCityUpdateTabBubbleEvent());
                }
            });
        } else {
            adapter.setReadHistory(ReadTimeTracker.INSTANCE.getLastReadHistory());
            adapter.setItems2(items);
            adapter.notifyDataSetChanged();
        }

        Logger4.logDebug("loadFinished+", "firstLoad-" + firstLoad);
        // Only the first load requests shelf ads and runs the popup, state and VIP checks. Later
        // loads post ads already cached by BookShelfAdProcessor.
        if (firstLoad) {
            BookShelfAdProcessor.getInstance().loadAdsForShelf(items);
            ActivityProcessor.getInstance().checkActivityPopup(getActivity());
            if (getActivity() != null) {
                AppStateKt.checkState(getActivity(), false);
            }
            if (getActivity() != null) {
                VipIncomeHelperKt.showBottomVipPopView(getActivity(), false, false);
            }
            firstLoad = false;
        } else {
            BookShelfAdProcessor.getInstance().postCachedAds();
        }
        hideLoadingDialog();
    }

    /**
     * Adds one grid decoration and is skipped when any decoration exists, so rebuilds do not stack
     * offsets. The decoration does nothing in list mode. Margins come from the screen width minus
     * three dp_90 cells. With 1080 px and dp_90 at 270 px, the leftover 270 gives rightMargin 90
     * and centerMargin 45, and where 28 dp is 84 px, edgeMargin is 84. Columns then get left/right
     * offsets of 84/6, 45/45 and 6/84, so each cell takes 90 px.
     */
    public final void addGridItemDecoration() {
        int childNum = 3;
        if (recycleView.getItemDecorationCount() > 0) {
            return;
        }
        int itemSpace = getResources().getDimensionPixelSize(R.dimen.dp_90) * childNum;
        int rightMargin = (DensityUtil2.getScreenWidth(getContext()) - itemSpace) / 3;
        int edgeMargin = DensityUtil2.dp2px(28.0F);
        int centerMargin = (DensityUtil2.getScreenWidth(getContext()) - itemSpace) / 6;
        recycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (!BookShelfGridManager.INSTANCE.isGridMode()) {
                    return;
                }
                // The footer itself gets no offsets. Positions after it shift down one, so columns
                // are counted as if the footer were absent. With the footer at 4, position 5
                // becomes 4, and 4 % 3 = 1 places it in the centre column.
                int position = parent.getChildAdapterPosition(view);
                int footerPosition = findFooterPosition();
                if (footerPosition >= 0) {
                    if (position == footerPosition) {
                        return;
                    }
                    if (position > footerPosition) {
                        position--;
                    }
                }
                String tag = view.getTag() instanceof String ? (String) view.getTag() : "";
                if (tag.equals("item_footer") && position == footerPosition) {
                    outRect.left = edgeMargin;
                    outRect.right = rightMargin - edgeMargin;
                } else if (position % childNum == 0) {
                    outRect.left = edgeMargin;
                    outRect.right = rightMargin - edgeMargin;
                } else if (position % childNum == 1) {
                    outRect.left = centerMargin;
                    outRect.right = centerMargin;
                } else {
                    outRect.left = rightMargin - edgeMargin;
                    outRect.right = edgeMargin;
                }
                // Every grid cell gets 10 dp above and below.
                outRect.top = DensityUtil2.dp2px(10f);
                outRect.bottom = DensityUtil2.dp2px(10f);
            }
        });
    }


    /**
     * Returns the index of the first item of type 7, or -1 when there is none or getItems() is
     * null. It walks the list from the start for each offset query and needs adapter to be set.
     */
    public final int findFooterPosition() {
        if (adapter.getItems() == null) {
            return -1;
        }
        int i = 0;
        for (BookShelfItem item : adapter.getItems()) {
            if (item.getType() == 7) {
                return i;
            }
            i++;
        }
        return -1;
    }

    @SensorsDataInstrumented
    private void onAddBookClick(View v) {
        ((HomeActivity) getActivity()).checkWelfareGift();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Presenter path for an empty shelf. It clears the adapter's items, then shows the empty state
     * in a task posted to emptyView's queue, so it runs after the current message. Share info is
     * requested only until one request succeeds, while the popup, state and VIP checks run each
     * time. Exceptions are caught and printed.
     */
    @Override
    public void loadBookshelfData(boolean withLoading) {
        try {
            if (adapter != null) {
                adapter.setItems2(Collections.emptyList());
                adapter.notifyDataSetChanged();
            }
            emptyView.postDelayed(() -> showEmptyState(withLoading), 0);
            if (!shareDialogShown) {
                ShareDialogHelper.requestShareInfo(shareCallback);
            }
            ActivityProcessor.getInstance().checkActivityPopup(getActivity());
            if (getActivity() != null) {
                AppStateKt.checkState(getActivity(), false);
            }
            if (getActivity() != null) {
                VipIncomeHelperKt.showBottomVipPopView(getActivity(), false, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The loading dialog is dismissed here only for a withLoading call when no book has been read.
     * When the fragment is resumed and visible on tab 0, with no dialog showing and no book read,
     * it asks the presenter to refresh the shelf.
     */
    private void showEmptyState(boolean withLoading) {
        refreshLayout.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setActivity(getActivity());
        emptyView.updateButtonVisibility();
        if (withLoading && !BookReadRecordHelper.getInstance().hasReadBook()) {
            hideLoadingDialog();
        }

        if (getActivity() != null && isResumed() && mIsVisible) {
            if ((loadingDialog == null || !loadingDialog.isShowing())
                    && !BookReadRecordHelper.getInstance().hasReadBook()
                    && ((HomeActivity) getActivity()).getCurrentTabIndex() == 0) {
                mPresenter.refreshShelf();
            }
        }
    }

    /**
     * Used for the bind-share request. It shows the dialog for non-null info, keeps no state and
     * ignores failures.
     */
    public ShareInfoCallback<ShareBookDialogInfo> shareInfoCallback = new ShareInfoCallback<ShareBookDialogInfo>() {
        @Override
        public void onSuccess(ShareBookDialogInfo shareInfo) {
            if (shareInfo != null) {
                ShareDialogHelper.showShareDialog(getActivity(), shareInfo);
            }
        }

        @Override
        public void onFailure(ApiError error) {

        }
    };

    @Override
    public void applyStatusBarStyle() {

        if (getActivity() == null) {
            return;
        }

        // Android 6.0以上设置状态栏颜色
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            StatusBarUtil.setLightStatusBar(getActivity().getWindow(), true);
        } else {
            StatusBarUtil.setStatusBarColor(getActivity(), ContextCompat.getColor(getActivity(), R.color.bg_red_FF));
        }
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        BookshelfAnimationHelper.getInstance().dismiss();
        if (emptyView != null) {
            emptyView.clearActivity();
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        if (emptyView != null) {
            emptyView.setActivity(getActivity());
            emptyView.updateButtonVisibility();
        }
        showFloatingTipIfVisible();
        reportBookshelfMode();
        if (firstVisibility) {
            MainThreadRunner.postDelayed(() -> refreshStaleAdapter(), 2000L);
        } else {
            refreshStaleAdapter();
        }
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
    }

    @Override
    public void showLoading(boolean withLoading) {
        Logger4.logDebug("showLoading", "1");
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> showLoadingDialog(withLoading));
        }
    }

    private void showLoadingNow()  {
        showLoading(true);
    }

    /**
     * The dialog is created once and reused until onDestroy destroys it, and withLoading is passed
     * to each show.
     */
    private void showLoadingDialog(boolean withLoading) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity(), "拿命加载中...");
        }
        loadingDialog.show(withLoading);
        Logger4.logDebug("showLoading", "2");
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (statusView != null) {
            statusView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, AccountManager.getStatusBarHeight(
                    GlobalConfig.getInstance().getContext())));
            statusView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                statusView.setVisibility(View.VISIBLE);
            } else {
                statusView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onVisibilityChanged(boolean isFragmentVisible) {
        if (isFragmentVisible && isVisible()) {
            // On the first pass the toolbar refresh is posted to the main thread instead of run
            // inline.
            if (firstVisibility) {
                MainThreadRunner.post(() -> {
                    refreshToolbarState();
                });
            } else {
                refreshToolbarState();
            }

            try {
                refreshLayout.post(() -> attachGridManager());
                if (adapter != null) {
                    BookShelfAdProcessor.getInstance().loadAdsForShelf(adapter.getNormalItems());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (firstVisibility) {
                firstVisibility = false;
            }

            if (emptyRecommendView != null && emptyRecommendView.getVisibility() == View.VISIBLE) {
                VipManager.getInstance().setRecommendEnabled(true);
            } else {
                VipManager.getInstance().setRecommendEnabled(false);
                // firstVisibility has already been cleared above. So this runs on every visible
                // pass where the recommendation view is hidden, including the first.
                if (!firstVisibility) {
                    ShareDialogHelper.showShareDialog(getActivity(), shareDialogInfo);
                }
            }

            try {
                // Refreshes when resumed on tab 0 with no dialog showing and no book read, and
                // when the shelf is hidden, has no adapter or has no normal items. Exceptions,
                // such as a host that is not HomeActivity, are caught and printed.
                if (getActivity() != null && isResumed()) {
                    if ((loadingDialog == null || !loadingDialog.isShowing())
                            && !BookReadRecordHelper.getInstance().hasReadBook()
                            && ((refreshLayout.getVisibility() != View.VISIBLE || adapter == null || CollectionUtils.isEmpty(adapter.getNormalItems()))
                            && ((HomeActivity) getActivity()).getCurrentTabIndex() == 0)) {
                        mPresenter.refreshShelf();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            FloatCacheManager.getInstance().setShelfVisible(true);
            // pendingExposure is set before each loadAndShow call here and in refreshFloatLayers
            // and onActivityFloatLayerEvent.
            FloatLayerViewLoader.pendingExposure = true;
            FloatLayerViewLoader.loadAndShow(floatLayerView, cityPacketIcon, floatAdView, mActivity, "userShelf");
            EventBusManager.getInstance().onFragmentResumed(this);
            if (toolbar != null) {
                toolbar.loadCoinInfo();
            }

            MainThreadRunner.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BookRecPopupHelper.INSTANCE.tryShowPopup(getActivity(),"书架推荐弹窗");
                    mPresenter.loadVipEntrance();
                }
            }, 300);
        } else {
            VipManager.getInstance().setRecommendEnabled(false);
            EventBusManager.getInstance().onActivityPaused(getActivity());
            BitmapTransformer.setViewVisibility(floatLayerView, View.GONE);
            BitmapTransformer.setViewVisibility(floatAdView, View.GONE);
            FloatCacheManager.getInstance().setShelfVisible(false);
            BookShelfAdProcessor.getInstance().preloadAll();
        }
        showCityPacketIfVisible();
    }

    @EventSubscribe
    public void onActivityPopupEvent(ActivityPopupEvent popupEvent) {
        // Handled only while getUserVisibleHint is true; that method logs on each call.
        if (getUserVisibleHint()) {
            EventBusManager.getInstance().onFragmentResumed(this);
        }
    }

    @EventSubscribe
    public void onActivityFloatLayerEvent(FloatLayerRefreshEvent event) {
        if (getUserVisibleHint()) {
            FloatLayerViewLoader.pendingExposure = true;
            FloatLayerViewLoader.loadAndShow(floatLayerView, cityPacketIcon, floatAdView, mActivity, "userShelf");
        }
    }

    @Override
    public void setEmptyRecommendData(RecommendBookInfo book) {
        if (emptyRecommendView != null) {
            emptyRecommendView.setData(book);
            if (emptyRecommendView.getVisibility() != View.VISIBLE) {
                emptyRecommendView.setVisibility(View.VISIBLE);
                if (emptyView != null) {
                    emptyView.updateTopSpace(true);
                }
                VipManager.getInstance().setRecommendEnabled(true);
                refreshFloatLayers();
                if (mainHandler != null && hideEmptyRunnable != null) {
                    mainHandler.postDelayed(hideEmptyRunnable, 9000);
                    return;
                }
            }
        }
        refreshFloatLayers();
    }

    public final void refreshFloatLayers() {
        FloatLayerViewLoader.pendingExposure = true;
        FloatLayerViewLoader.loadAndShow(floatLayerView, cityPacketIcon, floatAdView, mActivity, "userShelf");
    }


    @Override
    public void showVipEntrance(BookShelfVipEntranceData vipEntranceData) {
        if (vipEntranceView != null) {
            vipEntranceView.setData(vipEntranceData);
        }
    }

    public final void showCityPacketIfVisible() {
        // Shows the city packet icon and reloads float layers only when the fragment reports
        // visible and cityPacketShown is true. Unlike refreshFloatLayers, it does not set
        // pendingExposure.
        if (getVisibleStatus()) {
            if (cityPacketShown) {
                cityPacketIcon.setVisibility(View.VISIBLE);
                FloatLayerViewLoader.loadAndShow(floatLayerView, cityPacketIcon, floatAdView, mActivity, "userShelf");
            }
        }
    }

    public void showFloatingTipIfVisible() {
        if (isVisible()) {
            BookshelfAnimationHelper.getInstance().showGuide(getActivity());
        }
    }
}
