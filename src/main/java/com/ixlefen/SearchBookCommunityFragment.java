/*
 * Shows community post results for a search keyword inside a tab. A keyword arrives through a
 * SearchKeywordEvent or setPendingKeyword. While the tab is not visible, the search is deferred
 * through pendingSearch and then started by setUserVisibleHint or onCreateView. startSearch resets
 * the list and asks the presenter for the first page. The presenter answers through the view
 * methods showState, showFeeds, appendFeeds and showQuestions. Scrolling to the bottom requests
 * further pages, keyed by the current feed count. The presenter is created in onCreate, the bus is
 * registered in onActivityCreated, and both are released in onDestroy.
 */
package com.ixlefen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.sollalix.zhuishushenqi.model.bookhelp.NewBookHelpQuestionBean;
import com.sollalix.zhuishushenqi.model.feed.Feed;
import com.sollalix.zhuishushenqi.ui.refreshlist.OnRecycleViewScrollListener;
import com.sollalix.zhuishushenqi.ui.refreshlist.RecyclerRefreshLayout;
import com.sollalix.zhuishushenqi.ui.refreshlist.refreshhead.RefreshingView;
import com.sollalix.zhuishushenqi.ui.search.newsearch.widget.SearchBookHelpHeaderView;
import com.zhuishushenqi.R;

import java.util.List;

public class SearchBookCommunityFragment extends Fragment implements SearchBookCommunityView {

  /**
   * The flag travels in the arguments Bundle, which the framework keeps across re-creation, and
   * initViews reads it back.
   */
  public static SearchBookCommunityFragment newInstance(boolean isFromNormalPost) {
    Bundle args = new Bundle();
    args.putBoolean("isFromNormalPost", isFromNormalPost);
    SearchBookCommunityFragment fragment = new SearchBookCommunityFragment();
    fragment.setArguments(args);
    return fragment;
  }

  public SearchCommunityPresenter presenter;

  public RecyclerRefreshLayout refreshLayout;
  public RecyclerView recyclerView;
  public PostListAdapter adapter;
  public LinearLayoutManager layoutManager;
  /**
   * The last requested keyword. The error retry, pull-to-refresh, paging and page tracking all
   * reuse it.
   */
  public String keyword;
  public String token;
  public String searchSource = "search";
  public View loadingView;
  public View emptyView;
  public RelativeLayout errorContainer;
  public FragmentActivity activity;
  public Button errorRefreshButton;
  public SearchBookHelpHeaderView headerView;
  public boolean isFromNormalPost;
  public boolean isHotKeySearch;
  /**
   * Set when a keyword arrives before the tab can search, and cleared as soon as the deferred
   * search starts.
   */
  public boolean pendingSearch;
  public boolean isHistorySearch;
  /**
   * Blocks repeat page requests. onReachBottom sets it, and only resetLoadingMore clears it.
   */
  public boolean isLoadingMore = false;

  /**
   * Reports a page view tagged with the current keyword. setUserVisibleHint calls it each time the
   * tab becomes visible.
   */
  public final void trackPage() {
    EventParams params = EventParams.create();
    params.put("page_name", "搜索");
    params.put("page_top_item", "社区");
    params.put("page_tag", keyword);
    StatisticsTracker.trackPageShow(params);
  }

  /**
   * Counts the feeds already shown plus the incoming batch against the total. Example: 20 shown
   * plus 10 new against 35 gives 30 < 35, so more pages remain.
   */
  public final boolean hasMoreItems(int itemsSize, int totalItems) {
    int existItemsSize = adapter.getFeedCount();
    boolean hasMoreItems = (existItemsSize + itemsSize) < totalItems;
    return hasMoreItems;
  }

  public final void initViews(View rootView, LayoutInflater inflater) {

    if (getArguments() != null) {
      isFromNormalPost = getArguments().getBoolean("isFromNormalPost", false);
    }

    loadingView = rootView.findViewById(R.id.pb_loading);
    emptyView = rootView.findViewById(R.id.search_other_empty_layout);
    errorContainer = (RelativeLayout) rootView.findViewById(R.id.rl_error_container);
    errorRefreshButton = (Button) rootView.findViewById(R.id.btn_error_refresh);
    // Retry reruns the full search for the current keyword, including the list reset.
    errorRefreshButton.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        startSearch(keyword);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
    refreshLayout = (RecyclerRefreshLayout) rootView
        .findViewById(R.id.search_book_community_refresh_view);
    refreshLayout.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // Pull-to-refresh asks again for offset "0" but does not clear feeds or change the shown
        // state itself.
        presenter.search(searchSource, keyword, token, "0");
      }
    });
    // activity must already be set here, which onCreateView does before calling initViews.
    refreshLayout.setRefreshView(new RefreshingView(activity));
    recyclerView = (RecyclerView) rootView
        .findViewById(R.id.search_book_community_recycler_view);

    recyclerView.addOnScrollListener(new OnRecycleViewScrollListener() {
      @Override
      public void onReachBottom() {
        // The offset is the number of feeds already loaded. Example: with 20 feeds it asks from
        // "20".
        if (adapter.isHasMore() && !isLoadingMore) {
          isLoadingMore = true;
          presenter.searchPosts(keyword, "" + adapter.getFeedCount());
        }
      }

      @Override
      public void onReachTop() {

      }
    });
    adapter = new PostListAdapter(activity);
    adapter.setHideFollow(true);

    // The header shows the top questions passed to showQuestions.
    headerView = new SearchBookHelpHeaderView(activity);

    adapter.setHeaderView(headerView);
    layoutManager = new LinearLayoutManager(getActivity());
    layoutManager.setOrientation(RecyclerView.VERTICAL);
    DividerItemDecoration itemDecoration = new DividerItemDecoration(activity,
        layoutManager.getOrientation());
    itemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_hot_tweet_divider));
    recyclerView.addItemDecoration(itemDecoration);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);
  }

  @BusSubscriber
  public void OnStartSearchEvent(SearchKeywordEvent event) {
    // A detached fragment ignores the event, so views that are gone are not touched.
    if (isDetached()) {
      return;
    }
    keyword = event.getKeyword();
    // when hidden, the search runs once the tab becomes visible
    if (!getUserVisibleHint()) {
      pendingSearch = true;
      // Shows the loading state even though no request is sent yet.
      showState(0);
    } else {
      startSearch(keyword);
      pendingSearch = false;
    }
  }

  /**
   * Scrolls to the top and clears old feeds before requesting the first page, so new results are
   * never appended to old ones. The loading state is shown last.
   */
  public void startSearch(String keyword) {
    this.keyword = keyword;
    recyclerView.scrollToPosition(0);
    adapter.clearFeeds();
    adapter.setTrackParams("搜索", "25", "社区$_$" + this.keyword);
    presenter.search(searchSource, keyword, token, "0");
    showState(0);
  }

  /**
   * Only stores the keyword. The search runs from onCreateView or setUserVisibleHint once the tab
   * is visible.
   */
  public void setPendingKeyword(String keyword) {
    this.pendingSearch = true;
    this.keyword = keyword;
  }

  @Override
  public void showToast(int resId) {
    ToastUtil.show(getActivity(), resId);
  }

  @Override
  public String getSearchHint() {
    // Besides returning the origin label, this pushes the hot-key flag to the header.
    // isFromNormalPost wins over history, which wins over hot key; with none of them set, the
    // user-input label is returned.
    if (headerView != null) {
      headerView.setIsHotKeySearch(isHotKeySearch);
    }
    String value = isFromNormalPost ? "社区书名" : (isHistorySearch ? "搜索历史" : (isHotKeySearch ? "搜索热词" : "用户输入"));
    return value;
  }

  @Override
  public void onEmptyAction() {

  }

  @Override
  public void showQuestions(List<NewBookHelpQuestionBean.QuestionsBean> topQuestions) {
    headerView.addQuestionItems(topQuestions, keyword);
  }

  @Override
  public void onRefreshStateChanged(boolean isRefreshing) {

  }

  @Override
  public void onLoadMoreStateChanged(boolean isLoadingMore) {

  }

  @Override
  public void scrollToTop() {
    recyclerView.scrollToPosition(0);
  }

  // states: 0 loading, 1 content, 2 error, 3 empty
  @Override
  public void showState(int state) {
    // The refresh indicator is stopped for every state. A value outside 0 to 3 only stops it and
    // leaves all visibility unchanged.
    refreshLayout.setRefreshing(false);
    switch (state) {
      case 0:
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        errorContainer.setVisibility(View.GONE);
        break;
      case 2:
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        errorContainer.setVisibility(View.VISIBLE);
        break;
      case 3:
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        errorContainer.setVisibility(View.GONE);
        break;
      case 1:
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        errorContainer.setVisibility(View.GONE);
        break;
    }
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Registered here and unregistered in onDestroy, so bus events can arrive before onCreateView
    // has built the views.
    BusProvider.getStore().register(this);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    presenter = new SearchCommunityPresenter();
    presenter.setView(this);
    // A logged-out user leaves token null, and that null is passed to every search.
    if (AccountManager.isLoggedIn()) {
      token = AccountManager.getAccount().getToken();
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View contentView = inflater.inflate(R.layout.fragment_search_book_community, container, false);
    activity = getActivity();
    initViews(contentView, inflater);
    // Runs a search deferred before the views existed, as long as the tab is visible.
    if (pendingSearch && getUserVisibleHint()) {
      pendingSearch = false;
      startSearch(keyword);
    }
    return contentView;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    BusProvider.getStore().unregister(this);
    // Detaches this view from the presenter.
    presenter.clearView();
  }

  @BusSubscriber
  public void onFollowUserEvent(FollowUserEvent event) {
    // Updates the follow state of matching rows when a follow event arrives.
    adapter.updateFollowState(event.name, event.flag);
  }

  @Override
  public void resetLoadingMore() {
    isLoadingMore = false;
  }

  @Override
  @SensorsDataInstrumented
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser) {
      // recyclerView is null before onCreateView. In that case pendingSearch stays set and
      // onCreateView starts the search.
      if (pendingSearch && recyclerView != null) {
        pendingSearch = false;
        startSearch(keyword);
      }
      trackPage();
    }
    FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
  }

  @Override
  @SensorsDataInstrumented
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
  }

  @Override
  public void showFeeds(List<Feed> items, int totalItems) {
    // hasMoreItems is evaluated before the append runs, so the adapter's feed count does not yet
    // include this batch.
    adapter.appendFeedsAndHasMore(items, hasMoreItems(items.size(), totalItems));
  }

  @Override
  public void appendFeeds(List<Feed> items, int totalItems) {
    // The footer is shown first. After 100 ms it stays only if header, feeds and footer exceed the
    // last visible position plus one. Example: 1 + 5 + 1 = 7 rows with the last visible at 6 gives
    // 7 > 7 false, so the footer is hidden.
    adapter.setFooterVisible(true);
    adapter.appendFeedsAndHasMore(items, hasMoreItems(items.size(), totalItems));
    recyclerView.postDelayed(new Runnable() {
      @Override
      public void run() {
        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        boolean isFooterVisible =
            (adapter.getHeaderCount() + adapter.getFeedCount() + adapter.getFooterCount())
                > (lastVisiblePosition + 1);
        adapter.setFooterVisible(isFooterVisible);
      }
    }, 100);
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
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
  }
}
