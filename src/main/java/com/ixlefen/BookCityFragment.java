/*
 * Hosts the book city screen: an app bar with a search bar and a tab strip above a ViewPager whose
 * pages are native or web fragments, with loading, error and empty overlays. It is injected with a
 * presenter, which loads tab lists and calls back into showTabs, showLoadState and setSearchText.
 * The first applyTabs call builds the pager adapter and later calls refill the same tabsInfo list
 * in place. Event bus subscribers, visibility callbacks and the user-visible hint decide which
 * page is refreshed, reported, scrolled or told about login. onDestroy clears the shared
 * singletons that the fragment uses.
 */
package com.ixlefen;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;

import com.android.zhuishushenqi.model.db.dbhelper.BookCityTabsInfoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookCityTabsInfo;
import com.android.zhuishushenqi.module.homebookcity.view.BookCityPushBookView;
import com.android.zhuishushenqi.module.homebookcity.widget.BookCityTabLayoutV2;
import com.android.zhuishushenqi.module.homebookcity.widget.SearchBarLayoutV2;
import com.google.android.material.appbar.AppBarLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.time.FreeTime;
import com.sollalix.zhuishushenqi.ui.category.listener.AppBarStateChangeListener;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.sollalix.zhuishushenqi.ui.home.popup.BookRecPopupHelper;
import com.zhuishushenqi.R;

import java.util.List;

public class BookCityFragment extends BaseFragment<BookCityPresenter> implements BookCityPageView, LifecycleListener {
    public AppBarLayout appBarLayout;
    public View contentView;
    /**
     * Index of the selected page, set by applyTabs and onPageSelected; tab clicks, the next-page
     * event and visibility notices all read it.
     */
    public int currentTabIndex;
    public RelativeLayout emptyContainer;
    public RelativeLayout errorContainer;
    public Button errorRefreshButton;
    public ImageView iv_book_city_red_packet_float_view;
    public ProgressBar loadingBar;
    public BookCityPushBookView pushBookView;
    /**
     * Selects the branch in updateRedPacketFloat between toggling the red packet image and driving
     * FloatLayerManager.
     */
    public boolean redPacketFloatVisible;
    public BookCityPagerAdapter pagerAdapter;
    public String newUserTab;
    /**
     * Mirrors the last setUserVisibleHint value; applyTabs reads it to decide whether to lazy-load
     * pages.
     */
    public boolean userVisible = false;
    /**
     * The list given to the adapter on first load; later loads clear and refill this same object
     * rather than replacing it.
     */
    public List<BookCityTabsInfo> tabsInfo;
    public ViewPager viewPager;
    public BookCityTabLayoutV2 tabLayout;
    public View statusBarBackground;
    public SearchBarLayoutV2 searchBarLayout;
    /**
     * Passed to StatusBarUtil on SDK 23 and up; it stays true unless something else changes it.
     */
    public boolean lightStatusBar = true;

    /**
     * The argument is stored under "key_new_user_tab", which onCreate reads back into newUserTab.
     */
    public static BookCityFragment newInstance(String arg) {
        BookCityFragment fragment = new BookCityFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_new_user_tab", arg);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Called by the FreeTime observer; only a true value reloads the tabs for newUserTab, with
     * false as the first flag.
     */
    private void reloadTabs(Boolean enabled) {
        if (enabled) {
            mPresenter.loadTabs(false, newUserTab);
        }
    }

    @Override
    public void showTabs(List<BookCityTabsInfo> tabs, int index) {
        applyTabs(tabs, index);
    }

    /**
     * With needPost, the refresh is queued on the current thread's looper, so in applyTabs it runs
     * after the setCurrentItem call that follows it.
     */
    public final void refreshCurrentFragment(boolean needPost) {
        if (needPost) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    refreshCurrentFragmentNow();
                }
            });
        } else {
            refreshCurrentFragmentNow();
        }
    }

    /**
     * Does nothing until the pager and adapter exist and the current page's fragment has been
     * created. Native and web pages take different refresh and reporting calls.
     */
    public final void refreshCurrentFragmentNow() {
        ViewPager viewPager = this.viewPager;
        if (viewPager == null || this.pagerAdapter == null) {
            return;
        }
        Fragment fragment = this.pagerAdapter.getFragment(viewPager.getCurrentItem());
        if (fragment == null) {
            return;
        }
        if (fragment instanceof BookCityNativeFragment) {
            BookCityNativeFragment nativeFragment = (BookCityNativeFragment) fragment;
            nativeFragment.notifyTabVisible();
            nativeFragment.notifyPromotionChanged();
            nativeFragment.reportExposure();
            nativeFragment.reportSensorsEvents();
        } else if (fragment instanceof BookCityWebFragment) {
            BookCityWebFragment webFragment = (BookCityWebFragment) fragment;
            webFragment.trackPageEnter();
        }
    }

    
    /**
     * Must run after bindViews, because every listener is attached to a view field that bindViews
     * sets.
     */
    public final void setupListeners() {
        this.errorRefreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The overlay switches to the loading state before the tab reload starts, so the
                // error view is hidden while the request runs.
                BookCityFragment.this.showLoadState(0);
                BookCityFragment.this.mPresenter.loadTabsByTab(BookCityFragment.this.newUserTab, null);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        this.tabLayout.setOnTabClickListener(new IntCallback() {
            @Override
            public void onChanged(int index) {
                // A click on the tab that is already selected is ignored, so the page is not
                // selected a second time.
                if (BookCityFragment.this.currentTabIndex == index) {
                    return;
                }
                BookCityFragment.this.viewPager.setCurrentItem(index, false);
            }
        });
        // Scroll and selection events are forwarded to the tab strip's indicator, so it follows
        // swipes as well as clicks.
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                BookCityFragment.this.tabLayout.getMagicIndicator().onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                BookCityFragment.this.tabLayout.getMagicIndicator().onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // currentTabIndex is updated before the indicator, which keeps the duplicate-click
                // check in the tab listener correct.
                BookCityFragment.this.currentTabIndex = position;
                BookCityFragment.this.tabLayout.getMagicIndicator().onPageSelected(position);
            }
        });
        this.appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarStateChangeListener.State state) {
                // The search icon in the tab strip shows only while the app bar is fully collapsed
                // and the search bar has scrolled away.
                BookCityFragment.this.tabLayout.setSearchIconVisible(state == AppBarStateChangeListener.State.COLLAPSED);
            }
        });
        // The observer is bound to the view lifecycle, so it stops when the view is destroyed and
        // is not left on the old view after recreation.
        FreeTime.INSTANCE.getReachLiveData().observe(getViewLifecycleOwner(), reached -> reloadTabs(reached));
    }

    /**
     * On SDK 23 and up the placeholder is sized to the status bar height; below that it is set to
     * GONE (8).
     */
    public final void adjustStatusBarHeight() {
        if (Build.VERSION.SDK_INT >= 23) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.statusBarBackground.getLayoutParams();
            params.height = StatusBarHeightUtil.getStatusBarHeight();
            this.statusBarBackground.setLayoutParams(params);
            return;
        }
        this.statusBarBackground.setVisibility(8);
    }

    /**
     * Does nothing unless the fragment is user-visible and attached. SDK 23 and up toggles light
     * status bar icons; older versions fill the bar with a red color instead.
     */
    @Override
    public void applyStatusBarStyle() {
        if (!isUserVisible()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtil.setLightStatusBar(getActivity().getWindow(), this.lightStatusBar);
        } else {
            StatusBarUtil.setStatusBarColor(getActivity(), ContextCompat.getColor(getActivity(), R.color.bg_red_FF));
        }
    }

    public final void configureVideoPlayer() {
        // Installs the default video provider into the shared app config before any page plays
        // video.
        AppConfigSingleton.getInstance().videoProvider = new DefaultVideoProvider();
        Jzvd.x = true;
        Jzvd.w = false;
    }

      @Override
    public int getLayoutId() {
        return R.layout.fragment_book_city_main;
    }

    
    /**
     * Looks up every view the other methods use, so it has to run first in initViewAndData.
     */
    public final void bindViews(View view) {
        this.viewPager = (ViewPager) view.findViewById(R.id.vp_book_city);
        this.statusBarBackground = view.findViewById(R.id.status_bar_background);
        this.tabLayout = (BookCityTabLayoutV2) view.findViewById(R.id.book_city_tab_layout_v2);
        this.searchBarLayout = (SearchBarLayoutV2) view.findViewById(R.id.search_bar_layout_v2);
        this.appBarLayout = (AppBarLayout) view.findViewById(R.id.app_bar_layout);
        this.iv_book_city_red_packet_float_view = (ImageView) view.findViewById(R.id.iv_book_city_red_packet_float_view);
        this.errorContainer = (RelativeLayout) view.findViewById(R.id.rl_error_container);
        this.errorRefreshButton = (Button) view.findViewById(R.id.btn_error_refresh);
        this.loadingBar = (ProgressBar) view.findViewById(R.id.pb_loading);
        this.contentView = view.findViewById(R.id.rl_content_view);
        this.emptyContainer = (RelativeLayout) view.findViewById(R.id.rl_empty_container);
        this.pushBookView = (BookCityPushBookView) view.findViewById(R.id.push_view);
        adjustStatusBarHeight();
        // Keeps up to 99 pages on each side of the current one alive, so with fewer tabs than that
        // every page stays created once it is built and getFragment can return it.
        this.viewPager.setOffscreenPageLimit(99);
        this.tabLayout.setMainFragment(this);
    }

    public boolean isUserVisible() {
        return this.userVisible;
    }

    @Override
    public void setSearchText(String placeholder) {
        this.searchBarLayout.setSearchText(placeholder);
    }

    /**
     * Runs on the main thread and selects the first tab whose title equals the given one and whose
     * index is below the adapter's count. For example, with tabs A, B and C but an adapter count
     * of 2, asking for C selects nothing.
     */
    public void scrollToTabByTitle(final String title) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (BookCityFragment.this.viewPager != null || BookCityFragment.this.pagerAdapter != null) {
                    int i = 0;
                    while (i < (BookCityFragment.this.tabsInfo != null ? BookCityFragment.this.tabsInfo.size() : 0)) {
                        BookCityTabsInfo tab = BookCityFragment.this.tabsInfo.get(i);
                        if (!tab.getTabTitle().equals(title) || i >= BookCityFragment.this.pagerAdapter.getCount()) {
                            i++;
                        } else {
                            BookCityFragment.this.viewPager.setCurrentItem(i);
                            return;
                        }
                    }
                    return;
                }
            }
        });
    }

    // 0 = loading, 1 = content, 2 = error, 3 = empty
    @Override
    public void showLoadState(int state) {
        // The nesting covers states 0 to 3; any other value matches no branch and leaves all four
        // views as they were.
        if (state != 0) {
            if (state == 1) {
                this.contentView.setVisibility(0);
                this.emptyContainer.setVisibility(8);
                this.errorContainer.setVisibility(8);
                this.loadingBar.setVisibility(8);
            } else if (state != 2) {
                if (state == 3) {
                    this.contentView.setVisibility(8);
                    this.emptyContainer.setVisibility(0);
                    this.errorContainer.setVisibility(8);
                    this.loadingBar.setVisibility(8);
                }
            } else {
                this.contentView.setVisibility(8);
                this.emptyContainer.setVisibility(8);
                this.errorContainer.setVisibility(0);
                this.loadingBar.setVisibility(8);
            }
        } else {
            this.contentView.setVisibility(8);
            this.emptyContainer.setVisibility(8);
            this.errorContainer.setVisibility(8);
            this.loadingBar.setVisibility(0);
        }
    }

    
    /**
     * Skipped when the fragment is detached. On the first call it builds the adapter and tab strip
     * at currentIndex and lazy-loads only if the fragment is both user-visible and resumed. On
     * later calls it refills tabsInfo in place, updates the adapter and resets the tabs, and needs
     * only userVisible to lazy-load.
     */
    public final void applyTabs(List<BookCityTabsInfo> tabs, int currentIndex) {
        if (getActivity() == null) {
            return;
        }
        this.currentTabIndex = currentIndex;
        if (this.pagerAdapter == null) {
            this.tabsInfo = tabs;
            this.pagerAdapter = new BookCityPagerAdapter(getChildFragmentManager(), this, this.tabsInfo);
            this.pagerAdapter.setInitialIndex(currentIndex);
            this.viewPager.setAdapter(this.pagerAdapter);
            this.tabLayout.bindTabs(this.tabsInfo, currentIndex);
            if (this.userVisible && isResumed()) {
                LazyLoadHelper.loadLazy(this);
                // Posted rather than run at once, so the page for currentIndex can be created
                // first.
                refreshCurrentFragment(true);
            }
        } else {
            this.tabsInfo.clear();
            this.tabsInfo.addAll(tabs);
            this.pagerAdapter.updateData(this.tabsInfo, currentIndex);
            this.tabLayout.resetTabs(this.tabsInfo);
            if (this.userVisible) {
                LazyLoadHelper.loadLazy(this);
            }
        }
        // Both paths end by selecting currentIndex. For example, a first load of five tabs with
        // index 2 builds the adapter with an initial index of 2 and then shows page 2.
        this.viewPager.setCurrentItem(currentIndex);
    }

    @Override
    public String getSensorTitle() {
        // Returns a different title when BookCityHelper finds a stored tab in the current list.
        if (BookCityHelper.getInstance().hasStoredTab(this.tabsInfo)) {
            return "书城$_$有气泡";
        }
        return "书城";
    }

    /**
     * Casts the activity to HomeActivity. Any exception, including a failed cast or a null
     * activity, is caught and printed, and then refreshData is skipped.
     */
    @Subscribe
    public void getUserGenderSucceedEvent(EmptyTag event) {
        try {
            ((HomeActivity) getActivity()).checkWelfareGift();
            this.mPresenter.refreshData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers only when the activity exists and is neither finishing nor destroyed.
     */
    public final void registerEventBusIfActive() {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            EventBusManager.getInstance().onFragmentResumed(this);
        }
    }

    
    public final void initData() {
        // User attributes are taken from the current account before the presenter starts its four
        // loads.
        SessionInfo.getInstance().updateUserAttributes(AccountManager.getCurrentAccount());
        this.mPresenter.refreshTabs();
        this.mPresenter.loadTabState();
        this.mPresenter.loadTabsFor(this.newUserTab);
        this.mPresenter.refreshData();
    }

    @Override
    public void initInject() {
        // Injection comes first, and the presenter is attached to this view after it.
        AppComponentHolder.getInstance().getQtService().inject(this);
        mPresenter.attachView(this);
    }

    /**
     * The order matters: views are bound, then listeners are attached, then data is requested. The
     * content state is shown at the end, whatever the tab load later reports.
     */
    @Override
    public void initViewAndData(View view) {
        bindViews(view);
        setupListeners();
        initData();
        configureVideoPlayer();
        BookCityFloatManager.getInstance().attachActivity(getActivity());
        showLoadState(1);
    }

    @Override
    public void refreshTabLayout() {
        this.tabLayout.refreshTabViews();
    }

    /**
     * When visible, the image is shown if the flag is set; otherwise the image is hidden and the
     * float layer resumes. When hidden, the image is hidden if the flag is set; otherwise the
     * float layer pauses.
     */
    public final void updateRedPacketFloat(boolean visible) {
        if (visible) {
            if (this.redPacketFloatVisible) {
                this.iv_book_city_red_packet_float_view.setVisibility(0);
            } else {
                this.iv_book_city_red_packet_float_view.setVisibility(8);
                FloatLayerManager.getInstance().onActivityResumed(getActivity());
            }
        } else if (this.redPacketFloatVisible) {
            this.iv_book_city_red_packet_float_view.setVisibility(8);
        } else {
            FloatLayerManager.getInstance().onActivityPaused();
        }
    }

    /**
     * Only pages the adapter has already created are told. A native page toggles its children's
     * visibility, and a web page its own; both then report a page view.
     */
    public final void notifyFragmentVisibility(int position, boolean visible) {
        if (this.pagerAdapter == null) {
            return;
        }
        Fragment fragment = this.pagerAdapter.getFragment(position);
        if (fragment instanceof BookCityNativeFragment) {
            BookCityNativeFragment nativeFragment = (BookCityNativeFragment) fragment;
            nativeFragment.setChildrenVisible(visible);
            nativeFragment.trackPageView();
        } else if (fragment instanceof BookCityWebFragment) {
            BookCityWebFragment webFragment = (BookCityWebFragment) fragment;
            webFragment.setPageVisible(visible);
            webFragment.reportPageView();
        }
    }

    @Subscribe
    public void onActivityPopupEvent(EmptyMarker emptyMarker) {
        // Registers with the event bus only while the fragment is visible.
        if (isVisible()) {
            registerEventBusIfActive();
        }
    }

    @Subscribe
    public void onBookCityNextPageEvent(BookCityNextPageEvent event) {
        // Moves only when a next page exists. For example, with 4 pages and the current index 3,
        // nothing happens.
        if (this.viewPager != null && this.pagerAdapter != null && this.currentTabIndex + 1 < this.pagerAdapter.getCount()) {
            this.viewPager.setCurrentItem(this.currentTabIndex + 1);
        }
    }

    @Subscribe
    public void onBookCityPullRefreshEvent(BookCityPullRefreshEvent event) {
        this.mPresenter.refreshData();
    }

    /** Selects the tab with this title, as the select-tab event does. */
    public void selectTab(String title) {
        onBookCitySelectTabEvent(new BookCitySelectTabEvent(title));
    }

    public void switchTab(String title) {
        // Same as selectTab.
        selectTab(title);
    }

    @Subscribe
    public void onBookCitySelectTabEvent(BookCitySelectTabEvent e) {
        // Ignores an empty title or an empty tab list, and does nothing until the pager and
        // adapter exist.
        if (TextUtils.isEmpty(e.getTitle()) || CollectionUtils.isEmpty(this.tabsInfo)) {
            return;
        }
        if (this.viewPager == null || this.pagerAdapter == null) {
            return;
        }
        int tabCount = this.tabsInfo.size();
        int i = 0;
        // A linear search for the first tab whose title matches; -1 means there is no match.
        while (true) {
            if (i >= tabCount) {
                i = -1;
                break;
            }
            BookCityTabsInfo tab = this.tabsInfo.get(i);
            if (e.getTitle().equals(tab.getTabTitle())) {
                break;
            }
            i++;
        }
        // The match must also be below the adapter count before the pager moves to it.
        if (i != -1 && i < this.pagerAdapter.getCount()) {
            this.viewPager.setCurrentItem(i);
        }
    }

    @Subscribe
    public void onBookCityTabReSelected(BookCityTabReSelectedEvent event) {
        // The app bar is expanded even when the pager is not ready; only the scroll to top needs a
        // created page.
        AppBarLayout appBarLayout = this.appBarLayout;
        if (appBarLayout != null) {
            appBarLayout.setExpanded(true);
        }
        if (this.viewPager == null || this.pagerAdapter == null) {
            return;
        }
        int pos = this.viewPager.getCurrentItem();
        Fragment fragment = this.pagerAdapter.getFragment(pos);
        if (fragment == null) {
            return;
        }
        if (fragment instanceof BookCityNativeFragment) {
            BookCityNativeFragment nativeFragment = (BookCityNativeFragment) fragment;
            nativeFragment.scrollToTop();
        } else if (fragment instanceof BookCityWebFragment) {
            BookCityWebFragment webFragment = (BookCityWebFragment) fragment;
            webFragment.scrollToTop();
        }
    }

    @Subscribe
    public void onBookCityUpdateTabBubbleEvent(BookCityUpdateTabBubbleEvent event) {
        // A bubble update only refreshes the tabs; it does not reload them.
        this.mPresenter.refreshTabs();
    }

    @Subscribe
    public void onBookCityWebResultEvent(BookCityWebResultEvent event) {
        // Does nothing until pager and adapter are set. Only a visible web page gets the login result.
        if (this.viewPager == null || this.pagerAdapter == null) {
            return;
        }
        Fragment fragment = this.pagerAdapter.getFragment(this.viewPager.getCurrentItem());
        // Only a web page that is current and user-visible is given the login result.
        if (fragment != null && fragment.getUserVisibleHint() && (fragment instanceof BookCityWebFragment)) {
            ((BookCityWebFragment) fragment).notifyJsLoginResult();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newUserTab stays null if the fragment was created without arguments.
        if (getArguments() != null) {
            this.newUserTab = getArguments().getString("key_new_user_tab");
        }
    }

    /**
     * Clears the singletons filled while the book city was shown, so a new instance starts from
     * fresh state.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Jzvd.K();
        BookCityTracker.clearInstance();
        TagCache.clearInstance();
        BookCityHelper.clearInstance();
        SessionInfo.clearInstance();
        BookCityFloatManager.clearInstance();
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        // Leaving view pauses the float layer and notifies the event bus manager that the activity
        // paused.
        FloatLayerManager.getInstance().onActivityPaused();
        EventBusManager.getInstance().onActivityPaused(getActivity());
    }

    @Subscribe
    public void onJumpEvent(ValueHolder event) {
        // Acts only while visible, once tabs are loaded, and when the flag is set. It resets the
        // initial index and jumps to the first tab without animation.
        if (isVisible() && event.flag && this.viewPager != null && this.pagerAdapter != null) {
            this.pagerAdapter.setInitialIndex(0);
            this.viewPager.setCurrentItem(0, false);
            Fragment fragment = this.pagerAdapter.getFragment(0);
            if (fragment == null) {
                return;
            }
            // Only a web page at index 0 is told to finish refreshing; a native page is left
            // alone.
            if (fragment instanceof BookCityWebFragment) {
                ((BookCityWebFragment) fragment).finishRefresh();
            }
        }
    }

    @Subscribe
    public void onLoginEvent(final LoginEvent event) {
        try {
            Account account = event.getAccount();
            // If the event carries no account, the current account is used instead.
            if (account == null) {
                account = AccountManager.getCurrentAccount();
            }
            SessionInfo.getInstance().updateUserAttributes(account);
            BookCityFloatManager.getInstance().refresh();
            this.mPresenter.refreshOnLogin();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onLogoutEvent(LogoutEvent event) {
        // Attributes are cleared with null before the reload, so the reload runs without the
        // logged-out account.
        SessionInfo.getInstance().updateUserAttributes(null);
        reloadBookCity();
    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.m();
    }

    @Subscribe
    public void onPersonalRecommendSwitchChangeEvent(ReaderConstants event) {
        SessionInfo.getInstance().updateUserAttributes(AccountManager.getCurrentAccount());
        reloadBookCity();
    }

    @Subscribe
    public void onRefreshBookCityEvent(RefreshBookCityEvent emptyTag) {
        if (emptyTag.getEnabled()) {
            String tabId = null;
            // Reads the current tab id only when the current index is inside tabsInfo.
            if (this.viewPager != null && this.tabsInfo != null && this.viewPager.getCurrentItem() < this.tabsInfo.size()) {
                tabId = this.tabsInfo.get(this.viewPager.getCurrentItem()).getTabId();
            }
            // The tabs stored with state 1 are read before the reload and passed along with it.
            List<BookCityTabsInfo> originWarmTabs = BookCityTabsInfoHelper.getInstance().queryTabsByState(1);
            // The current tab id is kept only if the helper reports it consistent with state 1;
            // otherwise the reload gets null.
            if (tabId != null && BookCityTabsInfoHelper.getInstance().isTabConsistentState(tabId, 1)) {
                this.mPresenter.reloadTabsWith(tabId, originWarmTabs);
            } else {
                this.mPresenter.reloadTabsWith(null, originWarmTabs);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Floats are shown on resume only if checkAndShowFloat finds the fragment visible.
        checkAndShowFloat();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (visible) {
            // Browse timing starts when the screen shows and ends when it hides.
            BookCityBrowseTimer.INSTANCE.startBrowse();
            if (getActivity() != null) {
                PrivacySettingsHelper.showRecommendIfNeeded(getActivity());
                // The recommendation popup is delayed by 300 ms after becoming visible.
                MainThreadRunner.runOnMainThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BookRecPopupHelper.INSTANCE.tryShowPopup(BookCityFragment.this.getActivity(), "书城推荐弹窗");
                    }
                }, 300L);
            }
        } else {
            BookCityBrowseTimer.INSTANCE.endBrowse();
        }
        updateRedPacketFloat(visible);
        // The web page is looked up by currentTabIndex; a native page or a null adapter gets no
        // notice.
        Fragment fragment = this.pagerAdapter == null ? null : this.pagerAdapter.getFragment(this.currentTabIndex);
        if (fragment instanceof BookCityWebFragment) {
            ((BookCityWebFragment) fragment).notifyVisibilityChange(visible);
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Mirrors onInvisible: the float layer resumes and the event bus registration is renewed.
        FloatLayerManager.getInstance().onActivityResumed(getActivity());
        EventBusManager.getInstance().onFragmentResumed(this);
    }

    public final void checkAndShowFloat() {
        // Needs both the base class visible status and the view visibility before the float layer
        // resumes.
        if (getVisibleStatus() && isVisible()) {
            FloatLayerManager.getInstance().onActivityResumed(getActivity());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // userVisible is updated even before the fragment is resumed, so a later applyTabs sees
        // the latest value.
        this.userVisible = isVisibleToUser;
        // Page refreshes and visibility notices only happen while the fragment is resumed.
        if (isResumed()) {
            if (isVisibleToUser) {
                refreshCurrentFragment(false);
            }
            notifyFragmentVisibility(this.currentTabIndex, isVisibleToUser);
        }
        if (!isVisibleToUser) {
            Jzvd.K();
        }
    }

    /**
     * The current tab id is kept when its index is inside tabsInfo, so the reload can return to
     * the same tab; otherwise null is passed.
     */
    @Override
    public void reloadBookCity() {
        String tabId = null;
        if (this.viewPager != null && this.tabsInfo != null && this.viewPager.getCurrentItem() < this.tabsInfo.size()) {
            tabId = this.tabsInfo.get(this.viewPager.getCurrentItem()).getTabId();
        }
        this.mPresenter.refreshTabs();
        this.mPresenter.loadTabsByTab(null, tabId);
    }
}
