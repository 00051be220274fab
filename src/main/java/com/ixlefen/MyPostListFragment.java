package com.ixlefen;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.community.widget.LoadingView;
import com.sollalix.zhuishushenqi.model.feed.Feed;
import com.sollalix.zhuishushenqi.model.feed.FeedListResult;
import com.sollalix.zhuishushenqi.ui.refreshlist.OnRecycleViewScrollListener;
import com.sollalix.zhuishushenqi.ui.refreshlist.RecyclerRefreshLayout;
import com.sollalix.zhuishushenqi.ui.refreshlist.refreshhead.RefreshingView;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the signed-in user's own posts with pull-to-refresh and load-more. The fragment is
 * registered on the event bus, so a myPublishPostRefresh event reloads the list from the start.
 */
public class MyPostListFragment extends BaseLazyLoadFragment implements LoadingView.OnClickRealodListener {
    public RecyclerRefreshLayout refreshLayout;
    public PostListAdapter adapter;
    public List<Feed> feeds;
    /**
     * This holds an item offset, not a page index. It is 0 for a reload, and on load-more it is
     * the adapter's feed count: with 40 posts shown, the next request starts at 40 and asks for
     * pageSize (20) more.
     */
    public int page = 0;
    /**
     * When true, the next load replaces the list. When false, it appends. The value is copied into
     * each FeedLoadTask as forceRefresh.
     */
    public boolean reloadPending = false;
    public boolean hasMore = true;
    public int pageSize = 20;
    private boolean loadingMore = false;
    public TextView publishView;
    /** The publish state of the posts listed: "" for the published ones. */
    public String publishState = "";

    @Override
    public int getLayoutId() {
        return R.layout.pull_loadmore_layout;
    }

    @Override
    public void initAllWidget(View rootView) {
        // Unregistered in onDestroyView. Keep the two calls paired, or events reach a destroyed
        // view.
        EventBus.getStore().register(this);

        feeds = new ArrayList<Feed>();

        refreshLayout = (RecyclerRefreshLayout) rootView.findViewById(R.id.swipe_refresh_widget);
        publishView = (TextView) rootView.findViewById(R.id.tx_publish_collection);

        // 初始化recyclerView
        setupRecyclerView(rootView);
        // 初始化refreshLayout
        refreshLayout.setRefreshView(new RefreshingView(getContext()));
        refreshLayout.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from offset 0 and asks for the current list to be
                // replaced.
                reloadPending = true;
                page = 0;
                initData();
            }
        });

        // The first load is also flagged as a replace, like a refresh.
        reloadPending = true;
        initData();
    }
    /**
     * 初始化RecyclerView
     */
    public final void setupRecyclerView(View view) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        adapter = new PostListAdapter(getActivity());
        adapter.setTrackParams("我的帖子","70","我的$_$书评/帖子$_$我发布的");

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // 添加ItemDecoration，增加分割线
        DividerItemDecoration itemDecoration = new DividerItemDecoration(recyclerView.getContext(), linearLayoutManager.getOrientation());
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_hot_tweet_divider));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(linearLayoutManager);
        // 隐藏关注按钮
        adapter.setHideFollow(true);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new OnRecycleViewScrollListener() {
            @Override
            public void onReachTop() {
            }

            @Override
            public void onReachBottom() {
                if (loadingMore) {
                    return;
                }
                // Load-more appends. For example, with 20 posts shown, the request starts at 20.
                reloadPending = false;
                page = adapter.getFeedCount();
                // Nothing is requested once the adapter reports no more. That flag is set on
                // failure, on an empty page, on the last page, or when offline; only a non-empty
                // page sets it again.
                if (adapter.isHasMore()) {
                    initData();
                }
            }
        });
    }

    public void initData() {
        // A load triggered after the fragment is detached does nothing.
        if (getActivity() != null) {
            if (NetworkUtil4.isNetworkConnected(getActivity())) {
                updateData();
            } else {
                // Offline, load-more stops and the footer hides until a refresh or event succeeds.
                adapter.setHasMore(false);
                adapter.setFooterVisible(false);
                refreshLayout.setRefreshing(false);
                ToastUtil.show(getActivity(), getString(R.string.intent_fail_str));
            }
        }
    }

    public void updateData() {
        FeedLoadTask task = new FeedLoadTask();
        if (!reloadPending) {
            loadingMore = true;
        }
        // Snapshots reloadPending now, so changing the field later does not affect this task.
        task.setForceRefresh(reloadPending);
        task.start(new String[]{""});
    }

    @Override
    public void onClickReaload() {

    }

    public class FeedLoadTask extends
            BaseAsyncTask<String, Void, FeedListResult> {
        public boolean forceRefresh = false;
        public long startTime;

        @Override
        public FeedListResult doInBackground(String... params) {
            this.startTime = System.currentTimeMillis();

            FeedListResult result = null;
            try {
                // No token returns null, which onPostExecute reports as a network failure.
                if (AccountManager.getToken() == null) {
                    return result;
                }
                BookApiProvider apiManager = BookApiProvider.getInstance();
                ApiService apiService = apiManager.getApiService();
                if (forceRefresh) {
                    result = apiService.getUserPosts(AccountManager.getToken(), page, pageSize, publishState);
                } else {
                    result = apiService.getUserPosts(AccountManager.getToken(), page, pageSize, publishState);
                }
            } catch (Exception e) {
                // Any request error also yields null and shows the same failure toast.
                e.printStackTrace();
            }
            return result;
        }

        @Override
        public void onPostExecute(FeedListResult result) {
            super.onPostExecute(result);
            if (!forceRefresh) {
                loadingMore = false;
            }
            // The fragment may have been detached while the request ran, so the UI is not touched
            // then.
            if (getActivity() == null) {
                return;
            }
            if ((result == null) || (!result.isOk())) {
                adapter.setHasMore(false);
                ToastUtil.show(getActivity(), getString(R.string.intent_fail_str));
            } else {
                // An empty page stops load-more. The empty-state text replaces the list only when
                // nothing is shown at all.
                if (result.getPosts() == null || result.getPosts().size() <= 0) {
                    adapter.setHasMore(false);
                    if (adapter.getFeedCount() <= 0) {
                        refreshLayout.setVisibility(View.INVISIBLE);
                        publishView.setVisibility(View.VISIBLE);
                        publishView.setText("未发布任何帖子");
                    }
                } else {
                    publishView.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    hasMore = !result.isLast();
                    adapter.setHasMore(hasMore);
                    List<Feed> posts = result.getPosts();
                    int postCount = posts == null ? 0: posts.size();
                    if (postCount> 0 ) {
                        // Old items are cleared only after new posts arrived, so a failed or empty
                        // refresh keeps the current list. feeds and the adapter are cleared
                        // together so they stay the same length.
                        if (forceRefresh && adapter.getFeedCount() > 0) {
                            feeds.clear();
                            adapter.clearFeeds();
                        }
                        for (Feed feed : posts) {
                            feed.sourceEvent = 2;
                            feed.setDataId(feed.get_id());
                            feeds.add(feed);
                        }
                        adapter.appendFeeds(posts);
                        // A single post hides the footer.
                        if (feeds.size() == 1) {
                            adapter.setFooterVisible(false);
                        }
                    }
                }
            }
            // The refresh spinner stays at least 1200 ms from the task's start. For example, a
            // load taking 300 ms hides it 900 ms later.
            if (refreshLayout.isRefreshing()) {
                long endTime = System.currentTimeMillis();
                long delta = endTime - startTime;
                if (delta >= 1200) {
                    refreshLayout.setRefreshing(false);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.setRefreshing(false);
                        }
                    }, 1200 - delta);
                }
            }
        }

        public void setForceRefresh(boolean forceRefresh) {
            this.forceRefresh = forceRefresh;
        }
    }

    /**
     * Event handler: reloads from offset 0 and replaces the list, like a pull-to-refresh.
     */
    @OnEvent
    public void myPublishPostRefresh(PostDeletedEvent msg) {
        page = 0;
        reloadPending = true;
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getStore().unregister(this);
    }
}
