/*
 * Pull-to-refresh list that drives page-numbered loading through a single Initializable set by
 * setSimpleCallBack. A refresh resets currentPage to 1, and a load-more raises it while it is
 * below maxPage; each then calls init. getCurrentPage and getDataCount expose the page number, and
 * results come back through showData or addData, or through the empty and error methods. showData
 * records the page total, resets the adapter on page 1 and appends the rows, and a reload tap on
 * the loading view restarts loading when canReload allows it.
 */
package com.sollalix.zhuishushenqi.ui.refreshlist;

import android.content.Context;
import android.util.AttributeSet;

import com.sollalix.zhuishushenqi.reader.txtreader.widget.DefaultLoadingView;
import com.ixlefen.BookHelpAnswerView;
import com.ixlefen.Initializable;
import com.ixlefen.ThemeViewUtils;

import java.util.List;

public class SimplePullLoadMoreRecycleView extends PullLoadMoreRecyclerView implements DefaultLoadingView.ReloadListener {
    public Context context;
    public Initializable dataLoader;
    public DefaultLoadingView loadingView;
    public boolean canReload = true;
    public int currentPage = 1;
    /**
     * Total page count from the latest showData; it is 0 until then, so a load-more before any
     * data only finishes loading.
     */
    public int maxPage;

    @Override
    public void onClickReaload() {
        if (this.canReload) {
            startLoading();
        }
    }

    public int getCurrentPage() {
        return this.currentPage;
    }

    public SimplePullLoadMoreRecycleView(Context context) {
        super(context);
        initView2(context);
    }

    public SimplePullLoadMoreRecycleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView2(context);
    }

    public void initView2(Context context) {
        this.context = context;
        setPullLoadMoreListener(new BookHelpAnswerView() {
            @Override
            public void onLoadMore() {
                int i = SimplePullLoadMoreRecycleView.this.currentPage;
                SimplePullLoadMoreRecycleView simplePullLoadMoreRecycleView = SimplePullLoadMoreRecycleView.this;
                // With maxPage 3, a load-more on page 2 moves to page 3 and calls init, while a
                // load-more on page 3 just finishes with false.
                if (i < simplePullLoadMoreRecycleView.maxPage) {
                    simplePullLoadMoreRecycleView.currentPage++;
                    if (SimplePullLoadMoreRecycleView.this.dataLoader != null) {
                        SimplePullLoadMoreRecycleView.this.dataLoader.init();
                        return;
                    }
                    return;
                }
                simplePullLoadMoreRecycleView.finishLoading(false);
            }

            @Override
            public void onLoadData() {
            }

            @Override
            public void onRefresh() {
                SimplePullLoadMoreRecycleView.this.currentPage = 1;
                if (SimplePullLoadMoreRecycleView.this.dataLoader != null) {
                    SimplePullLoadMoreRecycleView.this.dataLoader.init();
                }
            }
        });
        // Passing this as the listener routes the loading view's reload taps to onClickReaload;
        // rootLayout comes from the parent view.
        this.loadingView = DefaultLoadingView.create(rootLayout, this);
    }

    public void setSimpleCallBack(Initializable initializable) {
        this.dataLoader = initializable;
    }

    public void startLoading() {
        // The loading state is shown before init so that the later showData call, which hides it,
        // comes after it.
        this.loadingView.showLoading(true);
        Initializable initializable = this.dataLoader;
        if (initializable != null) {
            initializable.init();
        }
    }

    public void showData(List list, int i) {
        this.maxPage = i;
        this.loadingView.showLoading(false);
        finishLoading(true);
        // Only the first page replaces the existing rows and later pages append to them, which is
        // why a refresh resets currentPage to 1 before loading.
        if (this.currentPage == 1) {
            resetAdapter();
        }
        appendData(list);
    }

    public SimplePullLoadMoreRecycleView setLoadingStyle(int i) {
        ThemeViewUtils.resolveDialogTextColorRes(this.context, i);
        return this;
    }

    public void showLoadError() {
        resetAdapter();
        finishLoading(false);
        notifyDataChanged();
        this.loadingView.showEmpty();
    }

    public void showLoadFailed() {
        showLoadError();
    }

    public void showEmpty() {
        resetAdapter();
        this.loadingView.showEmpty();
        finishLoading(false);
    }

    /** The page being loaded or last loaded (1-based), which the caller asks the server for. */
    public int getDataCount() {
        return this.currentPage;
    }

    /** Shows a page of a list that has total pages in all: page 1 replaces the rows, later pages append. */
    public void addData(List list, int total) {
        showData(list, total);
    }

    public void showNoData() {
        // Unlike showEmpty, this shows the loading view's error state and passes true to
        // finishLoading, leaving the adapter's rows in place.
        this.loadingView.showError();
        finishLoading(true);
    }
}
