/*
 * Shows book search results for a keyword through a search presenter. A keyword arrives by bus
 * event or setter as searchTag; performSearch makes it the current keyword, resets presenter state
 * and starts a search, and the SearchView callbacks below switch panels, fill the adapter, end
 * paging and report analytics. initViewAndData sets up in a fixed order: arguments, views and
 * adapter, listeners, first search. A search event that arrives while hidden or before the views
 * exist waits in pendingSearch. Sort and filter popups change presenter conditions and search
 * again with the current keyword.
 */
package com.ixlefen;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.zhuishushenqi.module.homebookcity.OffsectLinearLayoutManager;
import com.android.zhuishushenqi.module.booksshelf.ZSRefreshHeaderView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.ui.search.newsearch.SearchFilterCondition;
import com.sollalix.zhuishushenqi.ui.search.newsearch.entity.SearchResultEntity;
import com.sollalix.zhuishushenqi.ui.search.newsearch.view.adapter.SearchResultAdapter;
import com.zhuishushenqi.R;
import com.talvavan.analysis.sensors.exposure.RecyclerItemExposureHelper;

import java.util.List;

public class SearchBookFragment extends BasePresenterFragment<SearchPresenter>
        implements SearchView, View.OnClickListener {
    /**
     * Only this result code, paired with SEARCH_RESULT_REQUEST_CODE, is handled in
     * handleSearchResult.
     */
    private static final int FEEDBACK_RESULT_CODE = 21;
    private static final String KEY_FROMNORMALPOST = "isFromNormalPost";
    private static final String KEY_SEARCH_MODE = "search_mode";
    /**
     * Type codes posted in SearchStatusEvent: 1 when the sort popup closes, 2 when the filter
     * popup closes; resetSearchState posts SEARCH_RESULT_NORMAL, which has the same value 1.
     */
    private static final int SEARCH_CONTENT_FILTER_CANCEL = 2;
    /**
     * States for setListState and viewState: 0 loading, 1 results; 2 (error panel) and 3 (empty
     * panel) are used as bare numbers.
     */
    private static final int SEARCH_RESULT_LOADING = 0;
    private static final int SEARCH_RESULT_NORMAL = 1;
    private static final int SEARCH_RESULT_REQUEST_CODE = 18;
    private static final int SEARCH_SORT_FILTER_CANCEL = 1;
    /**
     * Anchor view below which the sort and filter popups drop down.
     */
    public View placeHolderView;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public RelativeLayout emptyContainer;
    public RelativeLayout errorContainer;
    public Button errorRefreshButton;
    public ProgressBar loadingBar;
    /**
     * True while a search event waits for the fragment to become visible or get its views; cleared
     * just before the deferred performSearch in setUserVisibleHint or initData.
     */
    public boolean pendingSearch;
    /**
     * Keyword of the last search started by performSearch; retry, refresh, sort and filter
     * searches reuse it, and performSearch compares against it to choose between reloading and
     * loading filters.
     */
    public String keyword;
    public boolean fromNormalPost;
    public boolean fromBookCity;
    public boolean fromHotSearch;
    /**
     * Last state stored by setListState, starting at 0; it decides whether an error may replace
     * the panel and what ToggleFlag says when the page becomes visible.
     */
    public int viewState = 0;
    /**
     * Passed to every presenter search; read from arguments with default 1, and left at 0 when
     * there are no arguments.
     */
    public int searchMode;
    public RecyclerItemExposureHelper exposureHelper;
    /**
     * Keyword received from the search event or setter; it becomes the active keyword only when
     * performSearch runs with it.
     */
    public String searchTag;
    public boolean fromRecommend;
    public LinearLayoutManager layoutManager;
    public SearchResultAdapter adapter;
    public BaseQuickAdapter.RequestLoadMoreListener loadMoreListener;
    public Handler handler;

    public SearchBookFragment() {
    }

    @EventSubscriber
    public void OnStartSearchEvent(SearchKeywordEvent event) {
        // A detached fragment drops the event, so searchTag keeps its previous value.
        if (isDetached()) {
            return;
        }
        this.searchTag = event.getKeyword();
        // refreshLayout is assigned in bindViews, so a non-null value means the views exist.
        if (this.getUserVisibleHint() && refreshLayout != null) {
            this.performSearch(searchTag);
            this.pendingSearch = false;
        } else {
            // The loading view is shown now, and setUserVisibleHint runs the search once the
            // fragment becomes visible. Without views, initData runs it once they are made.
            if (refreshLayout != null) {
                setListState(0);
            }
            this.pendingSearch = true;
        }
    }

    /** Opens a book picked in the results; its page answers with the feedback code. */
    public void onStartBookDetail(Intent intent) {
        startActivityForResult(intent, SEARCH_RESULT_REQUEST_CODE);
    }

    public void addSearchExtras(Intent intent) {
        // The source extras depend on the flags, while whereClick4 and positionId are added on
        // every call.
        if (this.fromHotSearch) {
            intent.putExtra("whereClick1", "hotsearch");
        }
        if (this.fromNormalPost) {
            intent.putExtra("isFromNormalPost", true);
        }
        intent.putExtra("whereClick4", "allsearch");
        intent.putExtra("positionId", "25");
    }

    /**
     * Must run before initListeners and setListState, which use these views without null checks.
     */
    public final void bindViews(View view) {
        placeHolderView = view.findViewById(R.id.view_place_holder);
        refreshLayout = view.findViewById(R.id.refresh_layout);

        recyclerView = view.findViewById(R.id.recycler_view);
        emptyContainer = view.findViewById(R.id.rl_empty_container);;
        errorContainer = view.findViewById(R.id.rl_error_container);
        errorRefreshButton = view.findViewById(R.id.btn_error_refresh);
        loadingBar = view.findViewById(R.id.pb_loading);

        // initRecyclerView needs recyclerView and refreshLayout assigned above, and it creates the
        // adapter that resetSearchState then resets to page index 0.
        initRecyclerView(view);
        resetSearchState();
    }

    public final void initRecyclerView(View view) {
        adapter = new SearchResultAdapter(getActivity(), this, null);
        layoutManager = new OffsectLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(null);
        adapter.setLoadMoreView(new PlainLoadMoreView());

        initRefreshHeader();
        recyclerView.setHasFixedSize(true);
        // The exposure helper takes the adapter's exposure listener and watches this list;
        // showSearchResults notifies it before every data change and onDestroy releases it.
        this.exposureHelper = new RecyclerItemExposureHelper();
        this.adapter.setExposureListener(this.exposureHelper.getItemClickListener());
        this.exposureHelper.setupExposureCheck(recyclerView, this.adapter);
    }

    public final void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Runs each time the fragment becomes visible; page_tag is searchTag, which is null until a
     * keyword is set.
     */
    public final void sendPageStatistics() {
        EventParams params = EventParams.create();
        params.put("page_name", "搜索");
        params.put("page_top_item", "书籍");
        params.put("page_tag", searchTag);
        StatisticsTracker.trackPageShow(params);
    }

    @Override
    public int getLayoutId() {
        return R.layout.search_fragment_search_book;
    }

    public final void handleSearchResult(int requestCode, int resultCode, Intent data) {
        // Only request code 18 answered with result 21 is handled; any other pair, or a null
        // intent, returns without reading extras.
        if (requestCode == SEARCH_RESULT_REQUEST_CODE && resultCode == FEEDBACK_RESULT_CODE) {
            if (data == null) {
                return;
            }
            data.getIntExtra("extra_search_to_book_info_index", -1);
            data.getStringExtra("extra_search_to_book_info_book_id");
        }
    }

    public final void initData() {
        // The cache is cleared, then the first search runs with searchTag; pendingSearch is
        // cleared because this run also covers an event that came before the views. With no
        // searchTag, performSearch returns without searching.
        mPresenter.clearCache();
        pendingSearch = false;
        performSearch(searchTag);
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void initInject() {
        AppComponentHolder.getInstance().getQtService().inject(this);
    }

    @Override
    public void initViewAndData(View view) {
        // readArguments sets searchMode before the first search, bindViews creates the views and
        // adapter that initListeners attaches to, and initData searches last.
        readArguments();
        bindViews(view);
        initListeners();
        initData();
    }

    @Override
    public void showSearchResults(List<SearchResultEntity> results, boolean append) {
        // The exposure helper is told of the change before the adapter data is replaced or
        // appended.
        if (this.exposureHelper != null) {
            this.exposureHelper.onRecyclerAdapterChanged();
        }
        // append adds a page after the existing items; otherwise the list is replaced, scrolled to
        // the top, and load-more is turned off when the first page does not fill the list.
        if (append) {
            adapter.addData(results);
        } else {
            scrollToTop();
            adapter.setNewData(results);
            adapter.disableLoadMoreIfNotFullPage(recyclerView);
        }
    }

    public final void readArguments() {
        // Without arguments both fields keep their values; with arguments a missing mode becomes 1
        // and a missing flag false, overwriting any earlier setFromNormalPost.
        if (getArguments() != null) {
            this.searchMode = getArguments().getInt(KEY_SEARCH_MODE, 1);
            this.fromNormalPost = getArguments().getBoolean(KEY_FROMNORMALPOST,
                    false);
        }
    }

    public final void initListeners() {
        setupRefreshAndLoadMore();
        errorRefreshButton.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handleSearchResult(requestCode, resultCode, data);
    }

    @EventSubscriber
    public void onAddOrDeleteBook(AddOrDeleteBookEvent event) {
        if (event != null && this.adapter != null) {
            this.adapter.notifyBookChanged(event);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Retry from the error panel searches the current keyword again without the filter and
        // state reset that performSearch does.
        if (v.getId() == R.id.btn_error_refresh) {
            mPresenter.search(keyword, searchMode, false);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Views may never have been bound, so both are null-checked; null is passed to M and L on
        // the refresh layout before the exposure helper is released.
        if (refreshLayout != null) {
            refreshLayout.M(null);
            refreshLayout.L(null);
        }

        if (this.exposureHelper != null) {
            this.exposureHelper.release();
        }

    }

    @EventSubscriber
    public void onSearchFilterClickEvent(SearchFilterEvent event) {
        // Type 1 opens the sort popup and 2 the filter popup; any other type is ignored.
        if (event.getType() == 1) {
            showSortPopup();
        } else if (event.getType() == 2) {
            showBookFilterPopup();
        }
    }

    public final void showSortPopup() {
        SearchSortPopup popup = new SearchSortPopup(getActivity());
        popup.populateOptions(mPresenter.getFilterConditions(7));

        popup.setListener(new SearchSortPopup.OnSortSelectListener() {
            @Override
            public void onSelected(List<SearchFilterCondition> conditions, int position) {
                // A search runs only when selectCondition reports a change; the adapter's page
                // index is set to the chosen position before sort params are rebuilt and the
                // search starts.
                boolean changed = mPresenter.selectCondition(conditions, position);
                if (changed) {
                    conditions.get(position).getText();
                    adapter.setPageIndex(position);
                    mPresenter.buildSortParams();
                    mPresenter.search(keyword, searchMode, false);
                }
            }
        });
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // This fires on every dismissal, including the one after a selection. It carries
                // the selected sort's text for the sort label.
                BusProvider.getStore().post(new SearchStatusEvent(SEARCH_SORT_FILTER_CANCEL,
                        mPresenter.getSelectedSortText()));
            }
        });

        popup.showAsDropDown(placeHolderView);
    }

    public final void showBookFilterPopup() {
        // Five groups are added, each keyed by its condition type: 1 category, 2 tag, 4 status, 3
        // price, 6 word count. Picking an option only updates presenter state; the search runs on
        // confirm.
        FilterPopupWindow popup = new FilterPopupWindow(getActivity());
        popup.addFilterGroup(
                mPresenter.getFilterConditions(1),
                1,
                "分类",
                false,
                true,
                new FilterPopupWindow.OnFilterSelectListener() {
                    @Override
                    public void onFilterSelected(List<SearchFilterCondition> updatedConditions, int selectedIndex) {
                        // Category and tag picks go through selectTagFilter with a group-specific
                        // string resource; word count uses selectFilterCondition with its own
                        // resource, and status and price use selectCategoryOption without one.
                        mPresenter.selectTagFilter(updatedConditions, selectedIndex,
                                getString(R.string.search_book_category_selected_most));
                    }
                }
        );

        popup.addFilterGroup(
                mPresenter.getFilterConditions(2),
                2,
                "标签",
                true,
                true,
                new FilterPopupWindow.OnFilterSelectListener() {
                    @Override
                    public void onFilterSelected(List<SearchFilterCondition> updatedConditions, int selectedIndex) {
                        mPresenter.selectTagFilter(updatedConditions, selectedIndex,
                                getString(R.string.search_book_tag_selected_most));
                    }
                }
        );

        popup.addFilterGroup(
                mPresenter.getFilterConditions(4),
                4,
                "状态",
                false,
                false,
                new FilterPopupWindow.OnFilterSelectListener() {
                    @Override
                    public void onFilterSelected(List<SearchFilterCondition> updatedConditions, int selectedIndex) {
                        mPresenter.selectCategoryOption(updatedConditions, selectedIndex);
                    }
                }
        );

        popup.addFilterGroup(
                mPresenter.getFilterConditions(3),
                3,
                "价格",
                true,
                false,
                new FilterPopupWindow.OnFilterSelectListener() {
                    @Override
                    public void onFilterSelected(List<SearchFilterCondition> updatedConditions, int selectedIndex) {
                        mPresenter.selectCategoryOption(updatedConditions, selectedIndex);
                    }
                }
        );

        popup.addFilterGroup(
                mPresenter.getFilterConditions(6),
                6,
                "字数",
                false,
                false,
                new FilterPopupWindow.OnFilterSelectListener() {
                    @Override
                    public void onFilterSelected(List<SearchFilterCondition> updatedConditions, int selectedIndex) {
                        mPresenter.selectFilterCondition(updatedConditions, selectedIndex,
                                getString(R.string.search_book_wordcount_selected_most));
                    }
                }
        );

        popup.setConfirmListener(new FilterPopupWindow.OnFilterConfirmListener() {
            @Override
            public void onFilterConfirm(View confirmedView, SparseArray<List<SearchFilterCondition>> filterGroups) {
                // Each group's conditions are written back under its type key, then filter params
                // are rebuilt and one search runs; with an empty array the search still runs on
                // the rebuilt params.
                int size = filterGroups.size();
                for (int i = 0; i < size; i++) {
                    int filterType = filterGroups.keyAt(i);
                    List<SearchFilterCondition> conditions = filterGroups.get(filterType);
                    mPresenter.updateFilter(filterType, conditions);
                }
                mPresenter.buildFilterParams();
                mPresenter.search(keyword, searchMode, false);
            }
        });

        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Posted on every dismissal, whether or not the filters were confirmed, with empty
                // text.
                BusProvider.getStore().post(new SearchStatusEvent(SEARCH_CONTENT_FILTER_CANCEL, ""));
            }
        });

        popup.showAsDropDown(placeHolderView);
    }

    @Override
    public void showErrorToast(int messageId) {
        ToastUtil.showToast(getActivity(), messageId);
    }

    @Override
    public void setListState(int state) {
        // An error never replaces the results or empty panel: with viewState 1 or 3,
        // setListState(2) returns without changing viewState, the views or ToggleFlag.
        if (state == 2 && (this.viewState == 3 || this.viewState == 1)) {
            return;
        }

        this.viewState = state;
        switch (state) {
            // Visibility 0 and 8 are View.VISIBLE and View.GONE; each of the four states shows
            // exactly one panel.
            case SEARCH_RESULT_LOADING: //0
                refreshLayout.setVisibility(8);
                emptyContainer.setVisibility(8);
                errorContainer.setVisibility(8);
                loadingBar.setVisibility(0);
                break;
            case SEARCH_RESULT_NORMAL: //1 结果ok
                refreshLayout.setVisibility(0);
                emptyContainer.setVisibility(8);
                errorContainer.setVisibility(8);
                loadingBar.setVisibility(8);
                break;
            case 2:
                refreshLayout.setVisibility(8);
                emptyContainer.setVisibility(8);
                errorContainer.setVisibility(0);
                loadingBar.setVisibility(8);
                break;
            case 3:
                refreshLayout.setVisibility(8);
                emptyContainer.setVisibility(0);
                errorContainer.setVisibility(8);
                loadingBar.setVisibility(8);
                break;
            // An unknown state still becomes viewState and posts ToggleFlag(false) but changes no
            // view; for example, setListState(5) leaves the panels as they were.
            default:
                break;
        }
        // ToggleFlag carries whether results are showing; setUserVisibleHint posts the same value
        // again when the page becomes visible.
        if (state == 1) {
            BusProvider.getStore().post(new ToggleFlag(true));
        } else {
            BusProvider.getStore().post(new ToggleFlag(false));
        }
    }

    @Override
    public void showTip(String tip) {
        ToastUtil.showToast(getActivity(), tip);
    }

    @Override
    public void onSearchResult(String keyword, boolean refreshOnly, boolean sortOnly, String filterParams, String sortParams, SearchDataStore filterDataStore, int pageIndex) {
        // Reports the finished search to several trackers, adding the source flags held by this
        // fragment.
        SearchInputReporter.reportSearch(keyword, refreshOnly, fromHotSearch, filterParams, sortParams);
        SearchPositionHelper.updateSearchPosition(refreshOnly, sortOnly, fromHotSearch);
        SearchStats.getInstance().reportFilteredSearch(fromHotSearch, fromBookCity, fromNormalPost, keyword, refreshOnly, filterParams,
                filterDataStore, pageIndex);
        SearchStats.getInstance().reportSearchKeyword(fromHotSearch, fromBookCity, keyword, refreshOnly, fromRecommend);
    }

    public void performSearch(String keyword) {
        // A null or empty keyword starts nothing and leaves the old keyword in place.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // A new keyword reloads the presenter's filters, while the same keyword again only loads
        // them; searching "a" then "a" again calls reloadFilters, then loadFilters.
        if (!TextUtils.equals(this.keyword, keyword)) {
            this.keyword = keyword;
            mPresenter.reloadFilters(this.keyword);
        } else {
            mPresenter.loadFilters(this.keyword);
        }
        // Presenter state, the status event and the adapter page index are reset before the search
        // starts, so the search begins from page index 0.
        mPresenter.resetAll();
        resetSearchState();
        mPresenter.search(this.keyword, searchMode, false);
        if (this.adapter != null) {
            this.adapter.setPageTag(this.keyword);
        }
    }

    public final void resetSearchState() {
        // Posts type 1 with the presenter's selected sort text; mPresenter must already be
        // injected, since this runs from bindViews.
        BusProvider.getStore().post(new SearchStatusEvent(SEARCH_RESULT_NORMAL, mPresenter.getSelectedSortText()));
        if (this.adapter != null) {
            this.adapter.setPageIndex(0);
        }
    }

    /**
     * Stores the keyword for the next initial or deferred search; it does not start a search
     * itself.
     */
    public void setSearchTag(String tag) {
        this.searchTag = tag;
    }

    public void setFromNormalPost(boolean fromNormalPost) {
        this.fromNormalPost = fromNormalPost;
    }

    public void setFromRecommend(boolean fromRecommend) {
        this.fromRecommend = fromRecommend;
    }

    public void setFromBookCity(boolean fromBookCity) {
        this.fromBookCity = fromBookCity;
    }

    public void setFromHotSearch(boolean fromHotSearch) {
        this.fromHotSearch = fromHotSearch;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible does work: ToggleFlag is re-posted for the current state, a
        // deferred search runs if views exist, and page statistics are sent.
        if (isVisibleToUser) {
            BusProvider.getStore().post(new ToggleFlag(viewState == 1));
            if (pendingSearch && refreshLayout != null) {
                // Cleared before searching so the same event does not run twice.
                pendingSearch = false;
                performSearch(searchTag);
            }
            sendPageStatistics();
        }
    }

    @Override
    public void showLoadMoreViewState(int loadState) {
        // 1 ends the current page load, 2 marks it failed and 3 marks that no more pages exist;
        // other values are ignored.
        switch (loadState) {
            case 1: //加载完成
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

    public final void setupRefreshAndLoadMore() {
        // The adapter calls this when the list reaches its end, and the presenter's
        // loadMoreResults fetches the next page.
        loadMoreListener =  new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.loadMoreResults();
            }
        };
        adapter.setOnLoadMoreListener(loadMoreListener, recyclerView);
        refreshLayout.M(new LoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // new Handler() uses the calling thread's looper; after 1000 ms the search runs
                // with true as its third argument, the only search call here that passes true.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.search(keyword, searchMode, true);
                    }
                },1000);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (layoutManager == null || adapter == null){
                    return;
                }
                // Once the last adapter position is fully visible, the scroll is stopped; with 20
                // items, seeing position 19 in full stops it.
                if (layoutManager.findLastCompletelyVisibleItemPosition()
                        == adapter.getItemCount()-1){  //说明滑动到底部了
                    SearchBookFragment.this.recyclerView.stopScroll();
                }
            }
        });
    }

    @Override
    public void finishRefresh(){
        refreshLayout.p();
    }

    public final void initRefreshHeader() {
        // Runs inside initRecyclerView, so refreshLayout is already bound; the header view is
        // passed to Q and the other settings to F, N, G and J.
        ZSRefreshHeaderView headerView = new ZSRefreshHeaderView(getContext());
        refreshLayout.Q(headerView);
        refreshLayout.F(false);
        refreshLayout.N(new DecelerateInterpolator());
        refreshLayout.G(true);
        refreshLayout.J(1.0F);
    }

    public static SearchBookFragment newInstance(final int searchMode,
                                                 final boolean isFromNormalPost) {
        SearchBookFragment fragment = new SearchBookFragment();
        Bundle argument = new Bundle();
        argument.putBoolean(KEY_FROMNORMALPOST, isFromNormalPost);
        argument.putInt(KEY_SEARCH_MODE, searchMode);
        fragment.setArguments(argument);
        return fragment;
    }
}
