package com.android.zhuishushenqi.module.homebookcity.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.zhuishushenqi.base.BaseActivity;
import com.android.zhuishushenqi.module.booksshelf.ZSRefreshHeaderView;
import com.android.zhuishushenqi.module.homebookcity.adapter.BookCityMoreBookAdapter;
import com.ixlefen.AppComponentHolder;
import com.ixlefen.BookCityManualRankModel;
import com.ixlefen.BookCityMoreBookPresenter;
import com.ixlefen.LoadMoreListener;
import com.ixlefen.BookCityNodeView;
import com.ixlefen.RefreshLayout;
import com.ixlefen.ToolbarBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhuishushenqi.R;

/**
 * All the books of one book city section, page by page. The presenter reports the first page
 * through onStateChanged, later pages through onRendererReady, no further pages through
 * onStarted, a failed page through onPaused, and the page state (1 content, 2 error, 3 empty)
 * through onProgress.
 */
public class BookCityMoreBookActivity extends BaseActivity<BookCityMoreBookPresenter>
        implements BookCityNodeView, LoadMoreListener, View.OnClickListener {

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public RelativeLayout emptyContainer;
    public RelativeLayout errorContainer;
    public ProgressBar loadingView;
    public BookCityMoreBookAdapter adapter;
    public String nodeId;
    public String title;
    public int page = 1;

    @Override
    public int getLayout() {
        return R.layout.activity_book_city_more_book;
    }

    @Override
    public void initInject() {
        AppComponentHolder.getInstance().getLtService().inject(this);
    }

    @Override
    public void initIntentData() {
        if (getIntent() != null) {
            nodeId = getIntent().getStringExtra("extra_more_book_note_id");
            title = getIntent().getStringExtra("extra_tab_title");
        }
    }

    @Override
    public void initToolbar(ToolbarBuilder builder) {
        builder.titleBar().setTitle(title);
    }

    @Override
    public void initEventAndData() {
        refreshLayout = findViewById(R.id.refresh_layout);
        emptyContainer = findViewById(R.id.rl_empty_container);
        errorContainer = findViewById(R.id.rl_error_container);
        loadingView = findViewById(R.id.pb_loading);
        Button retryButton = findViewById(R.id.btn_error_refresh);
        recyclerView = findViewById(R.id.recycler_view);
        adapter = new BookCityMoreBookAdapter(null);
        adapter.setSubtitle(title);
        adapter.setSourcePage(title);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(() -> mPresenter.loadMoreBooks(nodeId, page + 1), recyclerView);
        refreshLayout.Q(new ZSRefreshHeaderView(this));
        refreshLayout.M(this);
        retryButton.setOnClickListener(this);
        showState(0);
        mPresenter.loadBookNode(nodeId);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        page = 1;
        mPresenter.loadBookNode(nodeId);
    }

    @Override
    public void onClick(View v) {
        showState(0);
        page = 1;
        mPresenter.loadBookNode(nodeId);
    }

    /** The first page. */
    @Override
    public void onStateChanged(BookCityManualRankModel model) {
        refreshLayout.q(0);
        adapter.setNewData(model.getBooks());
    }

    /** A further page. */
    @Override
    public void onRendererReady(BookCityManualRankModel model) {
        page++;
        adapter.addData(model.getBooks());
        adapter.loadMoreComplete();
    }

    /** No further pages. */
    @Override
    public void onStarted() {
        adapter.loadMoreEnd();
    }

    /** A further page failed. */
    @Override
    public void onPaused() {
        adapter.loadMoreFail();
    }

    @Override
    public void onProgress(int state) {
        refreshLayout.q(0);
        showState(state);
    }

    /** 0 loading, 1 content, 2 error, 3 empty. */
    private void showState(int state) {
        loadingView.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        refreshLayout.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        errorContainer.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        emptyContainer.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
    }
}
