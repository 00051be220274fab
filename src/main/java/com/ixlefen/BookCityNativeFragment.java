/*
 * Shows one tab of a book city page as a RecyclerView list whose rows come from
 * BookCityNativePresenter. newInstance or newChannelInstance packs the tab's settings into the
 * arguments Bundle, and onCreate reads them back into fields. initViewAndData binds the views and
 * listeners and starts the first load at once for a selected or channel tab. Every other tab
 * starts its first load in lazyLoad. The presenter answers through showTabData, showStateView,
 * showLoadMoreViewState and finishRefresh, and each of these swaps list data or changes which
 * container is visible. Visibility changes from setUserVisibleHint, onResume and onPause reach the
 * row holders as onResume or onPause calls and trigger the exposure reports.
 */
package com.ixlefen;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.android.zhuishushenqi.model.db.dbmodel.BookCityTabsInfo;
import com.android.zhuishushenqi.module.homebookcity.OffsectLinearLayoutManager;
import com.android.zhuishushenqi.module.booksshelf.ZSRefreshHeaderView;
import com.android.zhuishushenqi.module.homebookcity.adapter.BookCityNativeAdapter;
import com.android.zhuishushenqi.module.homebookcity.video.CustomBookVideoView;
import com.android.zhuishushenqi.module.homebookcity.viewholder.BookCityBaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.BookExposureBean;
import com.sollalix.zhuishushenqi.model.homebookcity.BookCitySinglePagePromotion;
import com.zhuishushenqi.R;
import com.talvavan.analysis.sensors.model.SensorsActivityShowBean;
import com.talvavan.analysis.sensors.model.base.BookInfoDecorator;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the BookCityNativeView callbacks that the presenter in mPresenter calls. The shared
 * flags isCache, loadState and isDestroyed decide whether those callbacks and posted runnables
 * still act.
 */
public class BookCityNativeFragment extends BasePresenterFragment<BookCityNativePresenter> implements BookCityNativeView {

    /**
     * When true, the first load happens in initViewAndData with true as the presenter's selected
     * flag, and lazyLoad skips it.
     */
    public boolean isSelectedPosition;
    public String tabId;
    public String tabTitle;
    public int tabType;
    /**
     * Set only through newChannelInstance. A channel tab loads in initViewAndData with the
     * selected flag false.
     */
    public boolean isBookCityChannel;
    /**
     * Taken from the latest fresh (non load-more) result in showTabData. While it is true,
     * load-more requests are dropped.
     */
    public boolean isCache;
    public BookCityFragment parentFragment;
    /**
     * Created in onCreate. It runs the delayed state change and the delayed pool binding, and both
     * runnables check isDestroyed first.
     */
    public Handler handler;
    /**
     * Collected through the add methods and reported each time the tab becomes visible. The list
     * is not cleared after a report, so later reports send every collected entry again.
     */
    public List<BookExposureBean> exposureBeans;
    public List<BookInfoDecorator> promotionDecorators;
    public List<SensorsActivityShowBean> sensorsShowBeans;
    /**
     * Holds the last value passed to setChildrenVisible.
     */
    public boolean childrenVisible;
    /**
     * Set in onDestroy so runnables already posted to handler do nothing afterwards.
     */
    public boolean isDestroyed;

    public RecyclerView recyclerView;
    public BookCityNativeAdapter adapter;
    public LinearLayoutManager layoutManager;
    public BaseQuickAdapter.RequestLoadMoreListener loadMoreListener;
    public SmartRefreshLayout refreshLayout;
    public View whiteBackground;
    public RelativeLayout emptyContainer;
    public RelativeLayout errorContainer;
    public Button errorRefreshButton;
    public ProgressBar loadingProgressBar;
    public BookCitySinglePagePromotion pagePromotion;
    /**
     * Set just before the first load. Until then onBindRecyclerdPool ignores its event.
     */
    public boolean isDataInitialized;
    /**
     * Holds the last state that showStateView accepted. It lets a state 2 be dropped after a 1 or
     * a 3.
     */
    public int loadState;
    /**
     * Makes the search in notifyPromotionChanged run at most once per fragment.
     */
    public boolean hasCheckedItems;
    public int lastPosition = -1;

    /**
     * The promotion is stored only when it is non-null, so onCreate reads null for tabs without
     * one. The parent is set on the instance rather than in the Bundle, so it is not part of the
     * saved arguments.
     */
    public static Fragment newInstance(boolean isSelectedPosition, BookCityTabsInfo tabsInfo, BookCityFragment parentFragment) {
        BookCityNativeFragment fragment = new BookCityNativeFragment();
        Bundle bundle = new Bundle();
        BookCitySinglePagePromotion promotion = tabsInfo.getPagePromotion();
        if (promotion != null) {
            bundle.putParcelable("extra_page_promotion", promotion);
        }
        bundle.putString("extra_tab_id", tabsInfo.getTabId());
        bundle.putString("extra_tab_title", tabsInfo.getTabTitle());
        bundle.putInt("extra_tab_type", tabsInfo.getTabType());
        bundle.putBoolean("extra_is_selected_position", isSelectedPosition);
        fragment.setArguments(bundle);
        fragment.setParentFragment(parentFragment);
        return fragment;
    }

    /**
     * Stores no tab type and sets no parent fragment. onCreate therefore reads tabType as 0, and
     * isParentVisible always returns false for this instance.
     */
    public static BookCityNativeFragment newChannelInstance(String tabId, String tabTitle, boolean isBookCityChannel) {
        BookCityNativeFragment fragment = new BookCityNativeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_tab_id", tabId);
        bundle.putString("extra_tab_title", tabTitle);
        bundle.putBoolean("extra_is_book_city_channel", isBookCityChannel);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override public void initInject() {
        AppComponent.getInstance().getQtService().inject(this);
    }

    @Override public int getLayoutId() {
       return R.layout.fragment_book_city_native;
    }

    /**
     * bindViews creates the adapter through initViews, so setListeners has to run after it: it
     * registers the load-more listener on that adapter. isDataInitialized is set before loading so
     * that pool-binding events are accepted from then on.
     */
    @Override public void initViewAndData(View view) {
        bindViews(view);
        setListeners();
        if (isSelectedPosition) {
            isDataInitialized = true;
            initData(true);
        } else if (isBookCityChannel) {
            isDataInitialized = true;
            initData(false);
        }
    }

    /**
     * Covers exactly the tabs that initViewAndData leaves unloaded: those neither selected nor a
     * channel.
     */
    @Override public void lazyLoad() {
        super.lazyLoad();
        if (!isSelectedPosition && !isBookCityChannel){
            isDataInitialized = true;
            initData(true);
        }

    }

    /**
     * Calls loadTabData with its last argument false, which marks the call as a first-page load.
     * It then clears the exposure records kept for this fragment so they don't carry over into the
     * new data.
     */
    public final void initData(boolean isSelectedPosition) {
        mPresenter.loadTabData(tabId, tabType, isSelectedPosition, false);
        BookCityTracker.getInstance().clearExposure(BookCityNativeFragment.this);
    }

    public BookCityFragment getBookCityFragment() {
        return parentFragment;
    }

    /**
     * The adapter starts with null data, and the rows arrive later through showTabData. With a
     * preload number of 2, the adapter asks for the next page when the list comes within two items
     * of its end.
     */
    public final void initViews(View parent) {
        refreshLayout = parent.findViewById(R.id.refresh_layout);
        recyclerView = parent.findViewById(R.id.recycler_view);
        adapter = new BookCityNativeAdapter(null, this);
        layoutManager = new OffsectLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setPreLoadNumber(2);
        // The tab title alone decides which load-more footer is used. Both footers take the same
        // isLoadMoreAllowed value.
        if (BookCityTabUtils.useTitledLoadMoreView(tabTitle)) {
            BookCityTitledLoadMoreView titledLoadMoreView = new BookCityTitledLoadMoreView(tabTitle, isLoadMoreAllowed());
            adapter.setLoadMoreView(titledLoadMoreView);
        } else {
            BookCityLoadMoreView loadMoreView = new BookCityLoadMoreView(isLoadMoreAllowed());
            adapter.setLoadMoreView(loadMoreView);
        }
        setupRefreshLayout();
        initAfterLayout();
        // Keeps one off-screen row view cached before it goes to the recycled pool. Fixed size
        // tells RecyclerView that adapter changes do not resize it.
        recyclerView.setItemViewCacheSize(1);
        recyclerView.setHasFixedSize(true);
        // Detaching the RecyclerView sends its children to the recycled pool, which may be the
        // shared pool bound in bindRecyclerViewPoolDelayed.
        layoutManager.setRecycleChildrenOnDetach(true);
    }

    public final void initAfterLayout() {

    }

    /**
     * Binds the five views that showStateView toggles before initViews creates the list, so each
     * of them exists once the views are set up.
     */
    public final void bindViews(View parent) {
        whiteBackground = parent.findViewById(R.id.view_white_bg);
        emptyContainer = parent.findViewById(R.id.rl_empty_container);
        errorContainer = parent.findViewById(R.id.rl_error_container);
        errorRefreshButton = parent.findViewById(R.id.btn_error_refresh);
        loadingProgressBar = parent.findViewById(R.id.pb_loading);
        initViews(parent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After this request succeeds, the user's liked categories are copied from the account,
        // when present, into the session. The tab then reloads from the top.
        if (requestCode == 0x100 && resultCode == 200) {
            Account account = AccountManager.getAccount();
            if (account != null && account.getUser() != null) {
                SessionInfo.getInstance().setLikeCate(account.getUser().getLikeCate());
            }
            reloadData();
        }
        // Handled independently of the first branch. It returns early without data, adapter or
        // list.
        if (requestCode == 0x200 && resultCode == 768) {
            if (data == null || adapter == null || recyclerView == null) {
                return;
            }
            // Falls back to 0 when the result carries no duration extra.
            long playDuration = data.getLongExtra("extra_video_current_duration", 0);
            // Looks only at the row at adapter position 1. The view is null when that row is not
            // on screen or lacks a video view, and then nothing is written.
            CustomBookVideoView bookVideoView = (CustomBookVideoView) adapter.getViewByPosition(recyclerView, 1, R.id.custom_book_video_view);
            if (bookVideoView != null) {
                bookVideoView.G = playDuration;
            }
        }
    }

    /**
     * The refresh header and settings are applied to the layout bound in initViews, so this must
     * run after refreshLayout is set.
     */
    public final void setupRefreshLayout() {
        ZSRefreshHeaderView refreshHeaderView = new ZSRefreshHeaderView(getContext());
        refreshLayout.Q(refreshHeaderView);
        refreshLayout.F(false);
        refreshLayout.N(new DecelerateInterpolator());
        refreshLayout.G(true);
        refreshLayout.J(1.0F);
        // Tabs for which isLoadMoreDisabled is true get one more setting than the rest.
        if (BookCityTabUtils.isLoadMoreDisabled(tabType)) {
            refreshLayout.H(false);
        }
    }

    public final void setListeners() {
        loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A cached first page is never paged further. Only a fresh showTabData result can
                // clear isCache.
                if (isCache) {
                    return;
                }
                // Passes true as the load-more argument, so the result arrives in showTabData with
                // isLoadMore true and is appended.
                mPresenter.loadTabData(tabId, tabType, false, true);
            }
        };
        // Registers the listener only for tabs that allow load-more. The others switch load-more
        // off on the adapter.
        if (!BookCityTabUtils.isLoadMoreDisabled(tabType)) {
            adapter.setOnLoadMoreListener(loadMoreListener, recyclerView);
        } else {
            adapter.setEnableLoadMore(false);
        }

        refreshLayout.M(new LoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull refresh refreshes the tag cache, posts a pull-refresh event on the bus,
                // and then reloads from the top.
                TagCache.getInstance().refreshAsync();
                BusProvider.getInstance().post(new BookCityPullRefreshEvent());
                reloadData();
            }
        });
        errorRefreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Shows state 0 (progress bar only) before retrying a first-page load.
                showStateView(0);
                mPresenter.loadTabData(tabId, tabType, false, false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int getRV = recyclerView.computeVerticalScrollOffset();
                // Halts a fling once the last adapter item is fully visible. For example, with 20
                // items the scroll stops when position 19 is completely on screen.
                if (layoutManager.findLastCompletelyVisibleItemPosition() == adapter.getItemCount() - 1) {
                    BookCityNativeFragment.this.recyclerView.stopScroll();
                }
            }
        });
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                Logger4.logDebug("BookCity", "onChildViewAttachedToWindow childViewHolder=" + recyclerView.getChildViewHolder(view));
                // A newly attached row resumes only when both this tab and its parent are visible
                // and the fragment is resumed. Rows attached while the tab is hidden stay paused
                // until setChildrenVisible(true).
                if(isParentVisible() && isResumed()) {
                    updateChildHolder(view, true);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                Jzvd jzvd = view.findViewById(R.id.custom_book_video_view);
                // A detached row that holds the playing video stops it, unless it plays fullscreen.
                Jzvd videoView = Jzvd.getCurrentJzvd();
                if (jzvd != null && jzvd == videoView && videoView.F != 2) {
                    Jzvd.K();
                }
                Logger4.logDebug("BookCity", "onChildViewDetachedFromWindow childViewHolder=" + recyclerView.getChildViewHolder(view));
                // A detached row is always paused, whatever the visibility.
                updateChildHolder(view, false);
            }
        });
    }

    public boolean isLoadMoreAllowed() {
        return ReaderPresenter.getInstance().isLoadMoreAllowed(tabType);
    }

    public boolean isBookCityChannel() {
        return isBookCityChannel;
    }

    /**
     * The exposures cleared here are keyed by hashCode(), the same key reportSensorsEvents uses.
     * Listeners are removed so the views no longer call back into this fragment.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
        loadMoreListener = null;
        ExposureTracker.getInstance().clearExposures(hashCode());
        if (refreshLayout != null) {
            refreshLayout.M(null);
            refreshLayout.L(null);
        }
        if (recyclerView != null) {
            recyclerView.clearOnChildAttachStateChangeListeners();
            recyclerView.clearOnScrollListeners();
        }
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing booleans default to false, and a missing tab type reads as 0. This matches what
        // newChannelInstance leaves out.
        Bundle bundle = getArguments();
        if (bundle != null) {
            pagePromotion = bundle.getParcelable("extra_page_promotion");
            tabId = bundle.getString("extra_tab_id");
            tabTitle = bundle.getString("extra_tab_title");
            tabType = bundle.getInt("extra_tab_type");
            isSelectedPosition = bundle.getBoolean("extra_is_selected_position", false);
            isBookCityChannel = bundle.getBoolean("extra_is_book_city_channel", false);
        }
        // The Handler is bound to the thread running onCreate, so posted runnables run there.
        handler = new Handler();
        exposureBeans = new ArrayList<>();
        isDestroyed = false;
    }

    /**
     * Reloads with the selected flag false. scrollToTop here moves the list before the new data
     * arrives, and showTabData scrolls again once it does.
     */
    public void reloadData() {
        initData(false);
        scrollToTop();
    }

    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    public void setParentFragment(BookCityFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    /**
     * The list is created on first use if it is null. Entries are not de-duplicated, so a bean
     * added twice is reported twice.
     */
    public void addExposureBean(BookExposureBean exposureBean) {
        if (exposureBeans == null) {
            exposureBeans = new ArrayList<>();
        }
        exposureBeans.add(exposureBean);
    }

    public void addSensorsShowBean(SensorsActivityShowBean showBean) {
        if (sensorsShowBeans == null) {
            sensorsShowBeans = new ArrayList<>();
        }
        sensorsShowBeans.add(showBean);
    }

    /**
     * getChildCount covers only the laid-out rows. Rows attached later get their state from the
     * attach listener instead.
     */
    public void setChildrenVisible(boolean visible) {
        childrenVisible = visible;
        if (recyclerView != null && recyclerView.getChildCount() != 0) {
            int count = recyclerView.getChildCount();
            for (int index = 0; index < count; index++) {
                updateChildHolder(recyclerView.getChildAt(index), visible);
            }
        }
    }

    @Override
    public void finishRefresh() {
        refreshLayout.p();
    }

    /**
     * Rows whose holder is not a BookCityBaseViewHolder are ignored. Visible rows get onResume and
     * hidden rows get onPause.
     */
    public final void updateChildHolder(View view, boolean hasVisible) {
        RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
        if (viewHolder == null) {
            return;
        }
        if (!(viewHolder instanceof BookCityBaseViewHolder)) {
            return;
        }
        BookCityBaseViewHolder holder = (BookCityBaseViewHolder) viewHolder;
        if (hasVisible) {
            holder.onResume();
        } else {
            holder.onPause();
        }
    }

    @Override public void setInitialSavedState(SavedState savedState) { }

    /**
     * The isDestroyed check keeps a state that arrives after destruction from touching views.
     */
    @Override
    public void setStateDelayed(final int state, long delayMillis) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed) {
                    return;
                }
                showStateView(state);
            }
        }, delayMillis);
    }

    /**
     * Reports each promotion decorator and each activity-show bean one at a time, under this
     * fragment's hashCode key. Null or empty lists are skipped.
     */
    public void reportSensorsEvents() {
        if (!CollectionUtils.isEmpty(promotionDecorators)) {
            for (BookInfoDecorator promotionDecorator : promotionDecorators) {
                ExposureTracker.getInstance().reportBookExposure(hashCode(), promotionDecorator);
            }
        }
        if (!CollectionUtils.isEmpty(sensorsShowBeans)) {
            for (SensorsActivityShowBean showBean : sensorsShowBeans) {
                ExposureTracker.getInstance().reportActivityShow(hashCode(), showBean);
            }
        }
    }

    public void addPromotionDecorator(BookInfoDecorator promotionDecorator) {
        if (promotionDecorators == null) {
            promotionDecorators = new ArrayList<>();
        }
        promotionDecorators.add(promotionDecorator);
    }

    @Override public void onTabSelected(int position) {
        // Only shown while the parent book city fragment is visible
        if (getBookCityFragment() != null && getBookCityFragment().getUserVisibleHint()) {
            ToastUtil.show(getActivity(), position);
        }
    }

    /**
     * Does nothing beyond super until the fragment is resumed. A tab that becomes visible earlier
     * gets its holders resumed later in onResume through isParentVisible.
     */
    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isResumed()) {
            return;
        }
        // When the tab becomes visible, tracking runs first: tab change, page exposures, sensors
        // events and page view. The rows resume afterwards.
        if (isVisibleToUser) {
            notifyTabVisible();
            reportExposure();
            reportSensorsEvents();
            trackPageView();
        } else {
            Jzvd.K();
        }
        setChildrenVisible(isVisibleToUser);
    }

    @Override public String getSensorTitle() {
        // For example, title "A" with tab state "B" gives "A$_$B". A null state gives "A".
        String tabState = BookCityHelper.getInstance().getTabState(tabId);
        return tabState != null ? tabTitle + "$_$" + tabState : tabTitle;
    }

    public void trackPageView() {
        // Each page-show event carries a fixed page name and this tab's title as its top item.
        EventParams eventBuilder2 = EventParams.create();
        eventBuilder2.put("page_name", "\u4e66\u57ce");
        eventBuilder2.put("page_top_item", tabTitle);
        StatisticsTracker.trackPageShow(eventBuilder2);
    }

    public void notifyTabVisible() {
        if (isResumed()) {
            BookCityTracker.getInstance().onCategoryChanged(tabTitle);
        }
    }

    /**
     * Sends the whole exposure list in one call and skips the call when the list is empty.
     */
    public void reportExposure() {
        if (!CollectionUtils.isEmpty(exposureBeans)) {
            PageTracker.getInstance().reportExposure(exposureBeans);
        }
    }

    /**
     * Touches the rows only while both this tab and its parent are visible. This way the activity
     * pausing or resuming does not wake holders on a hidden tab.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (isParentVisible()) {
            setChildrenVisible(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isParentVisible()) {
            setChildrenVisible(true);
        }
    }

    /**
     * Needs a parent, the parent's visible hint and this fragment's own hint. A channel instance
     * has no parent, so the result is false for it.
     */
    public boolean isParentVisible() {
        Fragment parent = parentFragment;
        return parent != null && parent.getUserVisibleHint() && getUserVisibleHint();
    }


    @Override public void showTabData(List<MultiItemEntity> list, boolean isCache,
            boolean isLoadMore) {
        Logger4.logWarn("BookCityNativeFragment", "ababab showBookCitySingleTab isCache=" + isCache + " ,title==" + tabTitle + ", isLoadMore=" + isLoadMore);
        // A load-more result is appended. isCache keeps the value from the last fresh result.
        if (isLoadMore) {
            adapter.addData(list);
        } else {
            // A fresh result replaces the data and records whether it came from cache. Load-more
            // is switched off when the rows don't fill the screen, and then the shared pool
            // binding is scheduled.
            this.isCache = isCache;
            scrollToTop();
            adapter.setNewData(list);
            adapter.disableLoadMoreIfNotFullPage(recyclerView);
            bindRecyclerViewPoolDelayed();
        }
    }

    /**
     * The conditions are checked before posting and again after the 200 ms delay. In that time the
     * fragment may be destroyed or the pool already bound, and the second check then skips the
     * bind.
     */
    public final void bindRecyclerViewPoolDelayed() {
        if (!shouldBindRecycledPool()) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override public void run() {
                if (!shouldBindRecycledPool()) {
                    return;
                }
                Logger4.logWarn("BookCityNativeFragment", "bindRecyclerViewPool  title=" + getTabTitle());
                recyclerView.setRecycledViewPool(BookCityFloatManager.getInstance().getSharedViewPool());
            }
        }, 200);
    }

    /**
     * Binds only when the list exists, the fragment is alive, the shared pool is enabled, and the
     * list does not already use that pool. The last condition makes repeated calls do nothing.
     */
    public final boolean shouldBindRecycledPool() {
        return recyclerView != null && !isDestroyed && recyclerView.getRecycledViewPool() != BookCityFloatManager.getInstance().getSharedViewPool() && BookCityFloatManager.getInstance().isSharedViewPoolEnabled();
    }

    /**
     * Tabs that have not started loading ignore the event. Once their data arrives, showTabData
     * schedules the binding itself.
     */
    @Subscribe public void onBindRecyclerdPool(BindRecyclerPoolEvent event) {
        Logger4.logInfo("BookCityNativeFragment", "onBindRecyclerdPool Event");
        if (!isDataInitialized) {
            return;
        }
        bindRecyclerViewPoolDelayed();
    }

    /**
     * The flag is set before the emptiness check, so a call made while the list is empty uses up
     * the one run.
     */
    public void notifyPromotionChanged() {
        if (hasCheckedItems) {
            return;
        }
        hasCheckedItems = true;
        if (adapter == null || CollectionUtils.isEmpty(adapter.getData())) {
            return;
        }
        List<MultiItemEntity> list = adapter.getData();
        int position = -1;
        // Finds the first item whose type is 8 and refreshes only that row. If no item has that
        // type, nothing is notified.
        for (int index = 0, count = list.size(); index < count; index++) {
            if (8 == list.get(index).getItemType()) {
                position = index;
                break;
            }
        }
        if (position != -1) {
            adapter.notifyItemChanged(position);
        }
    }

    @Override public void showStateView(int state) {

        // Once content (1) or the empty view (3) is showing, a later 2 is dropped. A 0 is always
        // applied, which is why the retry button can leave state 2.
        if (state == 2 && (loadState == 1 || loadState == 3)) {
            return;
        }
        // Any value is recorded here, but only 0 to 3 change the views.
        loadState = state;
        switch (state) {
            // State 0 shows only the progress bar over the white background.
            case 0:
                refreshLayout.setVisibility(View.GONE);
                emptyContainer.setVisibility(View.GONE);
                errorContainer.setVisibility(View.GONE);
                loadingProgressBar.setVisibility(View.VISIBLE);
                whiteBackground.setVisibility(View.VISIBLE);
                break;
            // State 1 is the only state that shows the list's refresh layout, and it hides the
            // white background.
            case 1:
                refreshLayout.setVisibility(View.VISIBLE);
                emptyContainer.setVisibility(View.GONE);
                errorContainer.setVisibility(View.GONE);
                loadingProgressBar.setVisibility(View.GONE);
                whiteBackground.setVisibility(View.GONE);
                break;
            // State 2 shows the error container with the retry button.
            case 2:
                refreshLayout.setVisibility(View.GONE);
                emptyContainer.setVisibility(View.GONE);
                errorContainer.setVisibility(View.VISIBLE);
                loadingProgressBar.setVisibility(View.GONE);
                whiteBackground.setVisibility(View.VISIBLE);
                break;
            // State 3 shows the empty container.
            case 3:
                refreshLayout.setVisibility(View.GONE);
                emptyContainer.setVisibility(View.VISIBLE);
                errorContainer.setVisibility(View.GONE);
                loadingProgressBar.setVisibility(View.GONE);
                whiteBackground.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Does nothing before initViews has created the adapter.
     */
    public void removeItem(int position) {
        if (adapter != null) {
            adapter.remove(position);
        }
    }

    @Override public void showLoadMoreViewState(int state) {
        // Maps 1, 2 and 3 to the adapter's load-more complete, fail and end. Any other value
        // leaves the footer unchanged.
        switch (state) {
            case 1: {
                adapter.loadMoreComplete();
                break;
            }
            case 2: {
                adapter.loadMoreFail();
                break;
            }

            case 3: {
                adapter.loadMoreEnd();
                break;
            }
        }
    }

    /**
     * The String parameter tabType hides the int field of the same name, so the caller's value is
     * the one passed on.
     */
    public void loadSubTab(String tabType, String subId) {
        mPresenter.loadSubTab(tabType, subId);
    }

    public String getTabTitle() {
        return tabTitle;
    }

    public boolean isCacheData() {
        return isCache;
    }

    /** The page's name in tracking paths: its tab title. */
    public String getPageName() {
        return tabTitle;
    }

    /**
     * Prefixes the page name with a fixed label and the same "$_$" separator that getSensorTitle
     * uses.
     */
    public String getPageSourceName() {
        return "书城$_$" + getPageName();
    }

    /** The book city page that holds this tab. */
    public BookCityFragment getHostFragment() {
        return parentFragment;
    }

    /** A page the user doesn't see shows no slide hint. */
    public boolean shouldSkipSlideHint() {
        return !getUserVisibleHint();
    }

    /** The view drops the book itself and BookHistoryRecorder keeps it; the page keeps nothing more. */
    public void onBookRemoved(String bookId, String type) {
    }
}
