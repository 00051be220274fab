package com.ixlefen;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollalix.zhuishushenqi.community.model.BigVRecommendModels;
import com.sollalix.zhuishushenqi.community.widget.LoadingView;
import com.sollalix.zhuishushenqi.model.feed.FeedListResult;
import com.sollalix.zhuishushenqi.ui.refreshlist.OnRecycleViewScrollListener;
import com.sollalix.zhuishushenqi.ui.refreshlist.RecyclerRefreshLayout;
import com.sollalix.zhuishushenqi.ui.refreshlist.refreshhead.RefreshingView;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The community's follow tab: the feed of the users one follows, page by page, and the
 * recommended users the home tab bar offers through its mail icon.
 */
public class FollowerFeedFragment extends BaseFragment<AttentionPresenter> implements BigVFeedView {
    public RecyclerRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public LoadingView loadingView;
    public PostListAdapter adapter;
    public int pageSize = 20;
    /** The home tab index this page was last shown under; sent with the first request. */
    public int refreshType;
    /** True while the next result replaces the list rather than adding a page. */
    public boolean reloading = true;
    public List<BigVRecommendModels> recommendModels = new ArrayList<>();
    public List<BigVRecommendModels> lastRecommendList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hot_post_list;
    }

    @Override
    public void initInject() {
        AppComponentHolder.getInstance().getLifecycleListener().inject(this);
    }

    @Override
    public void initViewAndData(View view) {
        refreshLayout = (RecyclerRefreshLayout) view.findViewById(R.id.swipe_refresh_widget);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        FrameLayout refreshContainer = (FrameLayout) view.findViewById(R.id.refresh_view);
        refreshLayout.setRefreshView(new RefreshingView(getContext()));
        refreshLayout.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        loadingView = LoadingView.addTo(refreshContainer, new LoadingView.OnClickRealodListener() {
            @Override
            public void onClickReaload() {
                initData();
            }
        }).setErrorStyle0();
        adapter = new PostListAdapter(getActivity());
        adapter.setTrackParams("关注", "Q", "社区$_$关注");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new OnRecycleViewScrollListener() {
            @Override
            public void onReachBottom() {
                if (adapter.isHasMore()) {
                    reloading = false;
                    mPresenter.fetchFeedList("", adapter.getFeedCount(), pageSize);
                }
            }

            @Override
            public void onReachTop() {
            }
        });
        loadingView.showLoading(true);
        initData();
    }

    public final void initData() {
        reloading = true;
        mPresenter.fetchAttentionInit(String.valueOf(refreshType));
        mPresenter.fetchBigVRecommend("");
        mPresenter.fetchFeedList("", 0, pageSize);
    }

    @Override
    public void showFeedList(FeedListResult result) {
        refreshLayout.setRefreshing(false);
        if (result == null || !result.isOk()) {
            if (reloading) {
                adapter.clearFeeds();
                loadingView.showRetry();
            }
            return;
        }
        boolean hasMore = !result.isLast();
        if (result.getFeeds() == null || result.getFeeds().isEmpty()) {
            if (reloading) {
                adapter.clearFeeds();
                loadingView.showEmpty();
            }
            adapter.setHasMore(false);
            return;
        }
        loadingView.showLoading(false);
        if (reloading) {
            adapter.clearFeeds();
        }
        adapter.appendFeedsAndHasMore(result.getFeeds(), hasMore);
    }

    @Override
    public void showBigVRecommend(BigVRecommendModels models) {
        recommendModels.clear();
        if (models != null) {
            recommendModels.add(models);
        }
    }

    @Override
    public void showBigVRecommendMore(BigVRecommendModels models) {
        lastRecommendList.clear();
        if (models != null) {
            lastRecommendList.add(models);
        }
    }
}
