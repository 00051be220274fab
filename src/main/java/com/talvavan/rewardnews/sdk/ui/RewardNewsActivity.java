package com.talvavan.rewardnews.sdk.ui;

import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talvavan.rewardnews.sdk.base.BaseActivity;
import com.talvavan.rewardnews.sdk.widget.RNRecyclerView;

import java.util.List;

/**
 * 激励资讯页：资讯与广告混排的列表，滑到底部时加载更多。
 */
public class RewardNewsActivity extends BaseActivity implements RewardNewsContract.View {

    private final RewardNewsPresenter presenter = new RewardNewsPresenter();
    private RewardNewsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RNRecyclerView list = new RNRecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RewardNewsAdapter(this);
        list.setAdapter(adapter);
        adapter.setOnLoadMoreListener(() -> presenter.loadData(this, true), list);
        setContentView(list);
        presenter.attachView(this);
        presenter.loadData(this, false);
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showNews(List<NewsFeedItem> data, boolean isLoadMore) {
        if (isLoadMore) {
            adapter.addData(data);
        } else {
            adapter.setNewData(new java.util.ArrayList<RNRecyclerItem>(data));
        }
    }

    @Override
    public void showAds(List<? extends RNRecyclerItem> data, boolean isLoadMore) {
        adapter.addData(data);
    }

    @Override
    public void showLoadMoreViewState(int state) {
        if (state == RewardNewsContract.STATE_LOAD_FAILED) {
            adapter.loadMoreFail();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
