/*
 * Shows comic search results for a keyword in a paged list with pull-to-refresh, and switches
 * between loading, content, error and empty panels. A search starts from a SearchKeywordEvent,
 * setKeyword, the error button or a change in visibility. When the fragment is hidden or its views
 * are not built yet, the keyword is stored and pendingReload is set, and the search runs once it
 * is visible and its views exist. requestSearch delegates to mPresenter.search, which reports back
 * through showSearchResults, setEmptyState, showLoadMoreViewState and hideLoading.
 */
package com.ixlefen;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.zhuishushenqi.module.booksshelf.ZSRefreshHeaderView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.ui.search.newsearch.entity.SearchResultEntity;
import com.sollalix.zhuishushenqi.ui.search.newsearch.view.adapter.SearchCartoonResultAdapter;
import com.zhuishushenqi.R;

import java.util.List;

// 搜索漫画结果
public class SearchCartoonFragment extends BasePresenterFragment<SearchCartoonPresenter> implements
        SearchResultView,
        View.OnClickListener {

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public RelativeLayout emptyContainer;
    public RelativeLayout errorContainer;
    public Button errorRefreshButton;
    public ProgressBar loadingProgress;
    /**
     * Current panel code as applied by setEmptyState: 0 loading, 1 content (the refresh layout), 2
     * error, 3 empty.
     */
    public int state = 0;
    /**
     * True while a keyword is waiting to be searched until the fragment is both visible and has
     * its views.
     */
    public boolean pendingReload;
    public String keyword;
    /**
     * Together with isHotWord and fromNormalPost, this picks the source label returned by
     * getKeyword(); of the three, only fromNormalPost is filled here, from the arguments.
     */
    public boolean isHistory;
    public boolean isHotWord;
    public boolean fromNormalPost;
    public SearchCartoonResultAdapter adapter;
    public LinearLayoutManager layoutManager;
    public BaseQuickAdapter.RequestLoadMoreListener loadMoreListener;

    /**
     * The flag is stored under "isFromNormalPost" and read back into fromNormalPost in
     * initViewAndData.
     */
    public static SearchCartoonFragment newInstance(boolean z) {
        SearchCartoonFragment fragment = new SearchCartoonFragment();
        Bundle args = new Bundle();
        args.putBoolean("isFromNormalPost", z);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs on every switch to visible, and tags the page with the current keyword, which may still
     * be null.
     */
    public final void trackPageView() {
        EventParams eventParams = EventParams.obtain();
        eventParams.put("page_name", "搜索");
        eventParams.put("page_top_item", "漫画");
        eventParams.put("page_tag", keyword);
        StatisticsTracker.trackPageShow(eventParams);
    }

    /**
     * Must run after initViews, because every view and the adapter it touches are created there.
     */
    public final void bindEvents() {
        bindLoadListeners();
        errorRefreshButton.setOnClickListener(this);
    }

    /**
     * The adapter starts with no data, and item animations are turned off.
     */
    public final void initRecyclerView() {
        adapter = new SearchCartoonResultAdapter(R.layout.layout_search_book_item, null);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(null);
        adapter.setLoadMoreView(new PlainLoadMoreView());
        initRefreshHeader();
        recyclerView.setHasFixedSize(true);
    }

    public final void bindLoadListeners() {
        loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more passes false for both flags, so the loading panel is not shown and the
                // results are not marked lazy.
                loadData(SearchCartoonFragment.this, getKeyword(SearchCartoonFragment.this), false, false);
            }
        };
        adapter.setOnLoadMoreListener(loadMoreListener, recyclerView);
        refreshLayout.M(new LoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh waits 1000 ms on a new Handler, then searches with the loading
                // panel shown and isLazy set.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestSearch(getKeyword(SearchCartoonFragment.this), true, true);
                    }
                }, 1000L);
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
                // Scroll events can arrive before the list is set up, so null members end the
                // check early.
                if (getLayoutManager(SearchCartoonFragment.this) == null
                        || getAdapter(SearchCartoonFragment.this) == null) {
                    return;
                }
                // With 20 items, the scroll is stopped as soon as position 19 is fully visible.
                if (getLayoutManager(SearchCartoonFragment.this).findLastCompletelyVisibleItemPosition() ==
                        getAdapter(SearchCartoonFragment.this).getItemCount() - 1) {
                    getRecyclerView(SearchCartoonFragment.this).stopScroll();
                }
            }
        });
    }

    /**
     * Called from initRecyclerView, so refreshLayout must already be found; it attaches a
     * ZSRefreshHeaderView and a DecelerateInterpolator and passes false, true and 1.0 to the other
     * setters.
     */
    public final void initRefreshHeader() {
        ZSRefreshHeaderView zsRefreshHeaderView = new ZSRefreshHeaderView(getContext());
        refreshLayout.Q(zsRefreshHeaderView);
        refreshLayout.F(false);
        refreshLayout.N(new DecelerateInterpolator());
        refreshLayout.G(true);
        refreshLayout.J(1.0F);
    }

    public final void initViews(@NonNull View view) {
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        emptyContainer = view.findViewById(R.id.rl_empty_container);
        errorContainer = view.findViewById(R.id.rl_error_container);
        errorRefreshButton = view.findViewById(R.id.btn_error_refresh);
        loadingProgress = view.findViewById(R.id.pb_loading);
        initRecyclerView();
    }

    @Subscribe
    public void OnStartSearchEvent(SearchKeywordEvent event) {
        // A detached fragment ignores the event entirely, including the keyword.
        if (isDetached()) {
            return;
        }
        keyword = event.getKeyword();
        // A search runs now only when the fragment is visible and its views exist; otherwise it is
        // deferred.
        if (getUserVisibleHint() && refreshLayout != null) {
            requestSearch(this.keyword, true, false);
            pendingReload = false;
        } else {
            pendingReload = true;
            if (refreshLayout != null) {
                // While deferred, the loading panel replaces any earlier results, so they are not
                // shown beside the new keyword.
                setEmptyState(0);
            }
        }
    }

    public final void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Never searches directly; the keyword waits for the next visibility change or for
     * initViewAndData.
     */
    public void setKeyword(String keyword) {
        pendingReload = true;
        this.keyword = keyword;
    }

    public final void requestSearch(String text, boolean z, boolean isLazy) {
        // A fresh search (z true) shows the loading panel before the request, and the adapter is
        // tagged with the text afterwards.
        if (z) {
            setEmptyState(0);
        }
        mPresenter.search(text, z, isLazy);
        adapter.setTag(text);
    }

    @Override
    public void hideLoading() {
        refreshLayout.p();
    }

    @Override
    public void setPageState(int state) {
        // Shows a toast for the code; the panels are not changed.
        ToastUtil.show(getActivity(), state);
    }

    /**
     * Unlike the static getKeyword(fragment), this returns a source label, not the keyword. The
     * order is fromNormalPost, then isHistory, then isHotWord: with isHistory and isHotWord both
     * true the label is "搜索历史". It also sets the adapter's enabled flag from isHotWord as a side
     * effect.
     */
    @Override
    public String getKeyword() {
        if (adapter != null) {
            adapter.setEnabled(isHotWord);
        }
        return fromNormalPost ? "社区书名" : isHistory ? "搜索历史" : isHotWord ? "搜索热词" : "用户输入";
    }

    @Override
    public void setEmptyState(int emptyState) {
        // An error is ignored only while content (1) or empty (3) is showing; from loading (0), an
        // error switches to the error panel.
        if (emptyState == 2
                && (state == 3
                || state == 1)) {
            // an error keeps the content or empty view in place
        } else {
            state = emptyState;
            switch (emptyState) {
                case 1:
                    refreshLayout.setVisibility(View.VISIBLE);
                    emptyContainer.setVisibility(View.GONE);
                    errorContainer.setVisibility(View.GONE);
                    loadingProgress.setVisibility(View.GONE);
                    break;
                case 0:
                    refreshLayout.setVisibility(View.GONE);
                    emptyContainer.setVisibility(View.GONE);
                    errorContainer.setVisibility(View.GONE);
                    loadingProgress.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    refreshLayout.setVisibility(View.GONE);
                    emptyContainer.setVisibility(View.GONE);
                    errorContainer.setVisibility(View.VISIBLE);
                    loadingProgress.setVisibility(View.GONE);
                    break;
                case 3:
                    refreshLayout.setVisibility(View.GONE);
                    emptyContainer.setVisibility(View.VISIBLE);
                    errorContainer.setVisibility(View.GONE);
                    loadingProgress.setVisibility(View.GONE);
                    break;
                // Other codes are still stored in state, but no panel changes.
                default:
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.search_fragment_search_cartoon;
    }

    @Override
    public void initInject() {
        AppComponentHolder.getInstance().getQtService().inject(this);
    }

    @Override
    public void initViewAndData(@NonNull View view) {
        // Without arguments, fromNormalPost stays false.
        if (getArguments() != null) {
            fromNormalPost = getArguments().getBoolean("isFromNormalPost", false);
        }
        initViews(view);
        bindEvents();
        // Runs a search deferred by a keyword that arrived before the views were built, as long as
        // the fragment is visible.
        if (pendingReload && getUserVisibleHint()) {
            pendingReload = false;
            requestSearch(keyword, true, false);
        }
    }

    @Override
    public void showSearchResults(List<SearchResultEntity> data, boolean isLazy) {
        // A lazy result appends to the list; any other result replaces it, scrolls to the top and
        // turns load-more off when the first page does not fill the list.
        if (isLazy) {
            adapter.addData(data);
        } else {
            scrollToTop();
            adapter.setNewData(data);
            adapter.disableLoadMoreIfNotFullPage(recyclerView);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_error_refresh:
                // Retries the current keyword with the loading panel; the click tracking below
                // runs for every click.
                requestSearch(keyword, true, false);
                break;
            default:
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes null to M, which bindLoadListeners gave the refresh callback, and to L.
        if (refreshLayout != null) {
            refreshLayout.M(null);
            refreshLayout.L(null);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The views may not exist yet; in that case the deferred search waits for
            // initViewAndData.
            if (pendingReload && refreshLayout != null) {
                pendingReload = false;
                requestSearch(keyword, true, false);
            }
            trackPageView();
        }
    }

    @Override
    public void showLoadMoreViewState(int state) {
        // 1 completes the page, 2 marks it failed and 3 marks the end of the list; other codes are
        // ignored.
        switch (state) {
            case 1:
                adapter.loadMoreComplete();
                break;
            case 2:
                adapter.loadMoreFail();
                break;
            case 3:
                adapter.loadMoreEnd();
                break;
            default:
                break;
        }
    }

    /**
     * The static accessors let the anonymous listeners reach the fragment's fields.
     */
    public static LinearLayoutManager getLayoutManager(
            SearchCartoonFragment recyclerView1) {
        return recyclerView1.layoutManager;
    }

    public static SearchCartoonResultAdapter getAdapter(
            SearchCartoonFragment recyclerView1) {
        return recyclerView1.adapter;
    }

    public static RecyclerView getRecyclerView(SearchCartoonFragment recyclerView1) {
        return recyclerView1.recyclerView;
    }

    /**
     * Returns the stored search keyword, not the source label from the instance getKeyword().
     */
    public static String getKeyword(SearchCartoonFragment recyclerView1) {
        return recyclerView1.keyword;
    }

    public static void loadData(
            SearchCartoonFragment recyclerView1, String text,
            boolean z, boolean isLazy) {
        recyclerView1.requestSearch(text,
                z, isLazy);
    }
}
