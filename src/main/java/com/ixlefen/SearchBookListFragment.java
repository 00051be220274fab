/*
 * Shows book-list search results in a pull-to-refresh list and pages more in as the user scrolls.
 * A search starts from a bus event, a pull, the error retry button, or the fragment becoming
 * visible with a keyword held back. Each goes through search, which resets paging and asks the
 * presenter for offset "0". The presenter calls back into showBookList, setPageIndex and the other
 * view methods. showBookList decides from the page size whether another page exists, and the
 * scroll listener requests it at the bottom. Bus events can arrive before the views exist or while
 * the page is hidden, so needsReload holds a search until the fragment is visible with its list
 * built.
 */
package com.ixlefen;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.sollalix.zhuishushenqi.model.SearchListModel;
import com.zhuishushenqi.R;

import java.net.URLDecoder;
import java.util.List;

public class SearchBookListFragment extends Fragment implements SearchListView {

    public View emptyView;

    /**
     * Prevents adding the end-of-results footer more than once per search; resetState clears it.
     */
    public boolean endFooterAdded;

    public ImageView endFooterView;

    public String keyword;

    /**
     * Position just past the last visible row, taken from the latest onScroll and compared with
     * totalItemCount to detect reaching the bottom.
     */
    public int lastVisibleIndex;

    public ListView listView;

    /**
     * Prevents adding the loading footer more than once per search.
     */
    public boolean loadingFooterAdded;

    public View loadingFooterView;

    public View loadingView;

    public boolean isFromNormalPost;

    /**
     * True only after a full page arrives; it is cleared before each next-page request so one
     * scroll cannot fire two requests.
     */
    public boolean hasMore;

    public PullToRefreshListView pullToRefreshListView;

    /**
     * Row count reported by the list, which includes header and footer views.
     */
    public int totalItemCount;

    public boolean isHotWordSearch;

    public boolean isHistorySearch;

    /**
     * Set when a keyword arrives while the list is hidden or not yet built; setUserVisibleHint or
     * onViewCreated consumes it and runs the search.
     */
    public boolean needsReload;

    public RelativeLayout errorContainer;

    public Button errorRefreshButton;

    public int visibleItemCount;

    public SearchBookListAdapter adapter;

    public SearchBookListPresenter searchPresenter;

    /**
     * Stores the flag in the arguments bundle so it survives re-creation; setupViews reads it
     * back.
     */
    public static SearchBookListFragment newInstance(boolean z) {
        SearchBookListFragment fragment = new SearchBookListFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("isFromNormalPost", z);
        fragment.setArguments(arguments);
        return fragment;
    }

    @SubscribeEvent
    public void OnStartSearchEvent(SearchKeywordEvent searchKeywordEvent) {
        // Ignores events once the fragment is detached from its activity.
        if (!this.isDetached()) {
            this.keyword = searchKeywordEvent.getKeyword();
            // Searches at once only when visible with the list built; otherwise the keyword is
            // held for later.
            if (getUserVisibleHint() && listView != null) {
                search(this.keyword);
                needsReload = false;
            } else {
                needsReload = true;
                if (listView != null) {
                    // Switches to the loading state so results for the previous keyword are not
                    // left on screen while the new search waits.
                    setPageIndex(0);
                }
            }
        }
    }

    /**
     * Reports a page view tagged with the current keyword; it is called each time the fragment
     * becomes visible.
     */
    public final void trackPageView() {
        EventParams buildShowParams = EventParams.create();
        buildShowParams.put("page_name", "搜索");
        buildShowParams.put("page_top_item", "书单");
        buildShowParams.put("page_tag", keyword);
        StatisticsTracker.trackPageShow(buildShowParams);
    }

    public final void initViews(View view) {
        loadingView = view.findViewById(R.id.pb_loading);
        emptyView = view.findViewById(R.id.search_other_empty_layout);
        errorContainer = view.findViewById(R.id.rl_error_container);
        errorRefreshButton = view.findViewById(R.id.btn_error_refresh);

        pullToRefreshListView = view.findViewById(R.id.ptr_list);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // Runs the search one second after the pull; search then calls setPageIndex, which
                // ends the refresh animation.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        search(keyword);
                    }
                }, 1000);
            }
        });
        // Retries the search with the last keyword.
        errorRefreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                search(keyword);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public final void initFooterViews(LayoutInflater layoutInflater) {
        endFooterView = new ImageView(getActivity());
        endFooterView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Converts 20dp of padding to pixels for this screen's density.
        int padding = ScreenUtils.dp2px(getActivity(), 20.0f);
        // Full width, with the height wrapping the image (-1 is MATCH_PARENT, -2 is WRAP_CONTENT).
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(-1, -2);
        endFooterView.setImageResource(R.drawable.ic_search_result_footview);
        endFooterView.setPadding(padding, padding, padding, padding);
        endFooterView.setLayoutParams(layoutParams);
        // Inflated without a parent; the list supplies layout params when the view is added as a
        // footer.
        loadingFooterView = layoutInflater.inflate(R.layout.loading_item, null);
    }

    public final void initListView(final LayoutInflater layoutInflater) {
        // All further list setup attaches to this inner ListView taken from the pull-to-refresh
        // wrapper.
        listView = pullToRefreshListView.getRefreshableView();
        adapter = new SearchBookListAdapter(layoutInflater);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                try {
                    // Turns the row position into an adapter index by skipping header rows; taps
                    // on headers or footers fall outside 0 to count-1 and do nothing.
                    int headerViewsCount = i - listView.getHeaderViewsCount();
                    if (headerViewsCount >= 0 && headerViewsCount < adapter.getCount()) {
                        SearchListModel.BookList bookList = adapter.getItem(headerViewsCount);
                        if (bookList != null) {
                            String h5Host = AppConfigUtil.getH5Host();
                            String url = h5Host + "/v2/bookListDetail2.html?id=" + bookList.get_id();
                            if (url.contains("?")) {
                                // Decodes the detail URL, then appends a timestamp, client
                                // details, the keyword and navigation labels as query parameters.
                                url = URLDecoder.decode(url) + "&t=" + System.currentTimeMillis()
                                        + "&platform=android&version=9&clientId=" + AppConstants.clientId
                                        + "&posCode=25&keyword=" + keyword
                                        + "&navigationPathPrefix=书单&pageFrom=搜索";
                            } else {
                                url = URLDecoder.decode(url) + "?t=" + System.currentTimeMillis()
                                        + "&platform=android&version=9&clientId=" + AppConstants.clientId
                                        + "&posCode=25&keyword=" + keyword;
                            }
                            Intent createBookWebIntent = IntentFactory.createBookWebIntent(SearchBookListFragment.this.getActivity(), "书单详情", url, bookList.get_id());
                            SearchBookListFragment.this.startActivity(createBookWebIntent);
                            // Reports the result with a 1-based position, so the first row is
                            // reported as 1.
                            SearchStats.getInstance().reportSearchResult(2, bookList.get_id(), bookList.getTitle(), headerViewsCount + 1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleCount, int totalCount) {
                // With rows 10 to 14 visible, this is 15, one past the last visible index.
                lastVisibleIndex = firstVisibleItem + visibleCount;
                visibleItemCount = visibleCount;
                totalItemCount = totalCount;
            }

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // After a first page the end footer starts hidden; it appears on the first scroll
                // once there are more than 3 rows that do not all fit on screen.
                if (endFooterView.getVisibility() == View.GONE) {
                    if (!(totalItemCount <= 3 || visibleItemCount == totalItemCount)) {
                        endFooterView.setVisibility(View.VISIBLE);
                    }
                }
                // State 0 is the idle scroll state, so a next page is requested only when
                // scrolling stops at the last row after a full page. The offset is the number of
                // books already in the adapter, so after one page of 50 the request asks from
                // "50".
                if (i == 0 && lastVisibleIndex >= totalItemCount - 1 && hasMore) {
                    hasMore = false;
                    loadSearchResults(keyword, "" + adapter.getCount());
                }
            }
        });
    }

    public final void setupViews(View view, LayoutInflater layoutInflater) {
        // Restores the flag set by newInstance.
        if (getArguments() != null) {
            isFromNormalPost = getArguments().getBoolean("isFromNormalPost", false);
        }
        // Order matters: initListView takes the list from the wrapper found in initViews, and its
        // scroll listener reads the end footer made in initFooterViews.
        initViews(view);
        initFooterViews(layoutInflater);
        initListView(layoutInflater);
    }

    @Override
    public void showLoading() {
        // Replaces the loading footer with the end footer; does nothing before the views exist.
        if (listView != null) {
            listView.removeFooterView(loadingFooterView);
            listView.addFooterView(endFooterView);
        }
    }

    @Override
    public void onPageChanged(int i) {
        ToastUtil.showToast(getActivity(), i);
    }

    /**
     * Clears footers and paging state ahead of a fresh search; it is skipped before the list
     * exists, when there is nothing to reset.
     */
    public final void resetState() {
        if (listView != null) {
            listView.removeFooterView(endFooterView);
            listView.removeFooterView(loadingFooterView);
            loadingFooterAdded = false;
            endFooterAdded = false;
            hasMore = false;
            totalItemCount = 0;
            lastVisibleIndex = 0;
            visibleItemCount = 0;
        }
    }

    /**
     * Requests offset "0" after clearing paging state, then shows the loading state until the
     * presenter reports back.
     */
    public void search(String str) {
        keyword = str;
        resetState();
        searchPresenter.searchBooks(str, "0");
        setPageIndex(0);
    }

    @Override
    public void hideLoading() {
        if (listView != null) {
            // Scrolls back to the first row.
            listView.setSelection(0);
        }
    }

    /**
     * Requests a further page at the given offset without resetting footers or paging state.
     */
    public void loadSearchResults(String str, String str2) {
        keyword = str;
        searchPresenter.searchBooks(str, str2);
    }

    @Override
    public void setPageIndex(int i) {
        pullToRefreshListView.onRefreshComplete();
        if (i == 0) {
            loadingView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            errorContainer.setVisibility(View.GONE);
        } else if (i == 1) {
            loadingView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            errorContainer.setVisibility(View.GONE);
        } else if (i == 2) {
            loadingView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            errorContainer.setVisibility(View.VISIBLE);
        } else if (i == 3) {
            loadingView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            errorContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the keyword until the fragment is next shown or its view is created.
     */
    public void setPendingKeyword(String str) {
        needsReload = true;
        keyword = str;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Registration happens here, before onCreateView, so search events can arrive while the
        // views are missing; the handler checks listView for that reason.
        BusProvider.getStore().register(this);
        searchPresenter = new SearchBookListPresenter();
        searchPresenter.setView(this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_search_book, viewGroup, false);
        setupViews(inflate, layoutInflater);
        return inflate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the bus registration and presenter binding made in onCreate.
        BusProvider.getStore().unregister(this);
        searchPresenter.detachView();
    }

    @Override
    public String getKeyword() {
        // Returns a label for where the search came from, not the search text. It checks in this
        // order: post origin, history, hot word, then typed input.
        if (isFromNormalPost) {
            return "社区书名";
        }
        if (isHistorySearch) {
            return "搜索历史";
        }
        return isHotWordSearch ? "搜索热词" : "用户输入";
    }

    @Override
    public void showBookList(List<SearchListModel.BookList> list, boolean z) {
        // The end footer is removed first and added again below only if this page is short.
        listView.removeFooterView(endFooterView);
        if (adapter != null) {
            // True appends this page to the books already shown; false replaces them with a first
            // page.
            if (z) {
                List<SearchListModel.BookList> data = adapter.getData();
                if (data != null) {
                    data.addAll(list);
                    adapter.setData(data);
                    adapter.notifyDataSetChanged();
                }
            } else {
                adapter.setData(list);
                adapter.notifyDataSetChanged();
            }
            // Fewer than 50 results marks the last page, so paging stops and the end footer
            // replaces the loading footer. A page of 12 ends paging, while a page of 50 allows
            // another request.
            if (list.size() < 50) {
                hasMore = false;
                if (!endFooterAdded) {
                    endFooterAdded = true;
                    listView.removeFooterView(loadingFooterView);
                    listView.addFooterView(endFooterView);
                    listView.setFooterDividersEnabled(false);
                }
                // On a first page the end footer stays hidden; the scroll listener reveals it once
                // the list is long enough to scroll.
                if (!z) {
                    endFooterView.setVisibility(View.GONE);
                    return;
                }
                return;
            }
            // A full page allows the next request and adds the loading footer once per search.
            hasMore = true;
            if (!loadingFooterAdded) {
                listView.removeFooterView(endFooterView);
                listView.addFooterView(loadingFooterView);
                loadingFooterView.setVisibility(View.VISIBLE);
                loadingFooterAdded = true;
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        if (z) {
            // A held search runs on becoming visible only if the list exists; otherwise
            // onViewCreated picks it up.
            if (needsReload && listView != null) {
                needsReload = false;
                search(keyword);
            }
            // Counts a page view on every show, whether or not a search ran.
            trackPageView();
        }
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, z);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean z) {
        super.onHiddenChanged(z);
        FragmentTrackHelper.trackOnHiddenChanged(this, z);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Handles a keyword that arrived before the view existed while the fragment was already
        // visible.
        if (needsReload && getUserVisibleHint()) {
            needsReload = false;
            search(keyword);
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, bundle);
    }
}
