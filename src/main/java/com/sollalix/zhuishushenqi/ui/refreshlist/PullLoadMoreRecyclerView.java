package com.sollalix.zhuishushenqi.ui.refreshlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlefen.BaseLoadMoreAdapter;
import com.ixlefen.BookHelpAnswerView;
import com.sollalix.zhuishushenqi.ui.refreshlist.refreshhead.RefreshingView;
import com.zhuishushenqi.R;

import java.util.List;

/**
 * A list that refreshes when pulled down and loads the next page when scrolled to its end. The
 * caller sets the adapter (setLinearLayout) and the listener, appends each page it gets and ends
 * every load with finishLoading(hasMore).
 */
public class PullLoadMoreRecyclerView extends FrameLayout
{
  public BookHelpAnswerView loadMoreListener;
  public BaseLoadMoreAdapter adapter;
  public RecyclerView recyclerView;
  public RecyclerRefreshLayout refreshLayout;
  public FrameLayout rootLayout;
  public boolean loadMoreEnabled = true;
  public boolean hasMore = true;
  public boolean loadingMore;

  public PullLoadMoreRecyclerView(Context context)
  {
    super(context);
    initViews(context);
  }

  public PullLoadMoreRecyclerView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initViews(context);
  }

  private void initViews(Context context)
  {
    LayoutInflater.from(context).inflate(R.layout.pull_loadmore_layout, this);
    this.refreshLayout = (RecyclerRefreshLayout) findViewById(R.id.swipe_refresh_widget);
    this.refreshLayout.setRefreshView(new RefreshingView(context));
    this.refreshLayout.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener()
    {
      @Override
      public void onRefresh()
      {
        if (PullLoadMoreRecyclerView.this.loadMoreListener != null) {
          PullLoadMoreRecyclerView.this.loadMoreListener.onRefresh();
        } else {
          PullLoadMoreRecyclerView.this.refreshLayout.setRefreshing(false);
        }
      }
    });
    this.rootLayout = (FrameLayout) findViewById(R.id.root);
    this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    this.recyclerView.setVerticalScrollBarEnabled(true);
    this.recyclerView.setItemAnimator(new DefaultItemAnimator());
    this.recyclerView.addOnScrollListener(new OnRecycleViewScrollListener()
    {
      @Override
      public void onReachBottom()
      {
        tryLoadMore();
      }

      @Override
      public void onReachTop()
      {
      }
    });
  }

  private void tryLoadMore()
  {
    if (this.refreshLayout.isRefreshing() || this.loadingMore || !this.loadMoreEnabled || !this.hasMore
        || this.loadMoreListener == null || this.adapter == null) {
      return;
    }
    this.loadingMore = true;
    this.adapter.setLoadMoreEnabled(true);
    this.loadMoreListener.onLoadMore();
  }

  public RecyclerView getRecyclerView()
  {
    return this.recyclerView;
  }

  public void setLinearLayout(BaseLoadMoreAdapter adapter)
  {
    if (this.adapter == null) {
      this.adapter = adapter;
      this.recyclerView.setAdapter(adapter);
      LinearLayoutManager manager = new LinearLayoutManager(getContext());
      manager.setOrientation(RecyclerView.VERTICAL);
      this.recyclerView.setLayoutManager(manager);
    }
  }

  public void setPullLoadMoreListener(BookHelpAnswerView listener)
  {
    this.loadMoreListener = listener;
  }

  public void setLoadMoreEnable(boolean enable)
  {
    this.loadMoreEnabled = enable;
  }

  public void setRefreshEnable(boolean enable)
  {
    this.refreshLayout.setEnabled(enable);
  }

  public void setRefreshing()
  {
    this.recyclerView.scrollToPosition(0);
    this.refreshLayout.setRefreshing(true);
    if (this.loadMoreListener != null) {
      this.loadMoreListener.onRefresh();
    }
  }

  public void setHasFooter(boolean hasFooter)
  {
    this.adapter.setFooterEnabled(hasFooter);
  }

  public void setHasMore(boolean hasMore)
  {
    this.hasMore = hasMore;
  }

  public void setHasMoreAndNotify(boolean hasMore)
  {
    setHasMore(hasMore);
    this.adapter.notifyDataSetChanged();
  }

  /** Ends the refresh or page load under way; hasMore says whether another page may follow. */
  public void finishLoading(boolean hasMore)
  {
    this.hasMore = hasMore;
    finishLoadMoreAndRefresh();
  }

  public void finishLoadMoreAndRefresh()
  {
    this.refreshLayout.setRefreshing(false);
    this.loadingMore = false;
    if (this.adapter != null) {
      this.adapter.setLoadMoreEnabled(false);
    }
  }

  public void resetLoadingState()
  {
    finishLoadMoreAndRefresh();
    this.hasMore = true;
  }

  public void prepareReload()
  {
    resetLoadingState();
    resetAdapter();
  }

  public void appendData(List list)
  {
    if (this.adapter != null) {
      this.adapter.addItems(list);
      this.adapter.notifyDataSetChanged();
    }
  }

  public void clearData()
  {
    if (this.adapter != null) {
      this.adapter.clearItems();
    }
  }

  public void resetAdapter()
  {
    clearData();
    notifyDataChanged();
  }

  public boolean isAdapterEmpty()
  {
    return this.adapter == null || this.adapter.getDataCount() == 0;
  }

  public void notifyDataChanged()
  {
    if (this.adapter != null) {
      this.adapter.notifyDataSetChanged();
    }
  }

  public void notifyListChanged()
  {
    notifyDataChanged();
  }

  public void scrollToTop()
  {
    this.recyclerView.scrollToPosition(0);
  }
}
