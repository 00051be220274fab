/*
 * FrameLayout that puts a pull-to-refresh layout around a RecyclerView and adds load-more when the
 * list reaches the bottom. Callers set an adapter, through setAdapter or one of the layout setters
 * (which only act while no adapter is set), and then a listener. A pull calls the listener's
 * onLoadData at once and its onRefresh 1200 ms later, while reaching the bottom turns on the
 * adapter footer and calls onLoadMore. Touch interception is declined once a gesture has moved
 * further horizontally than vertically, so horizontal drags reach the children.
 */
package com.android.zhuishushenqi.module.booksshelf;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.sollalix.zhuishushenqi.ui.refreshlist.MGridLayoutManager;
import com.sollalix.zhuishushenqi.ui.refreshlist.OnRecycleViewScrollListener;
import com.sollalix.zhuishushenqi.ui.refreshlist.RecyclerRefreshLayout;
import com.sollalix.zhuishushenqi.ui.refreshlist.refreshhead.RefreshingView;
import com.ixlefen.BaseLoadMoreAdapter;
import com.ixlefen.BookHelpAnswerView;
import com.zhuishushenqi.R;

public class BookShelfPullLoadMoreRecyclerView extends FrameLayout {

  public BookHelpAnswerView loadMoreListener;
  public BaseLoadMoreAdapter adapter;
  public RecyclerView recyclerView;
  public RecyclerRefreshLayout refreshLayout;
  /**
   * Total absolute movement on each axis since the last ACTION_DOWN, summed step by step from the
   * previous touch point.
   */
  public float accumulatedDeltaX;
  public float accumulatedDeltaY;
  public float lastTouchX;
  public float lastTouchY;
  public FrameLayout rootLayout;
  /**
   * Set through setLoadMoreEnable; when false, reaching the bottom loads nothing.
   */
  public boolean loadMoreEnabled = true;

  public BookShelfPullLoadMoreRecyclerView(@NonNull Context context) {
    super(context);
    initViews(context);
  }

  public BookShelfPullLoadMoreRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initViews(context);
  }

  public final void initViews(Context context) {
    LayoutInflater.from(context)
        .inflate(R.layout.pull_loadmore_layout, this);

    refreshLayout = (RecyclerRefreshLayout) findViewById(R.id.swipe_refresh_widget);
    refreshLayout.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // Without an adapter the pull does nothing; without a listener the refresh indicator is
        // stopped at once so it does not stay shown.
        if (adapter == null) {
          return;
        }
        if (loadMoreListener != null) {
          loadMoreListener.onLoadData();
          // After 1200 ms setEnabled(false) is called and then the listener's onRefresh; the
          // Handler is bound to the looper of the thread running this callback.
          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
              setEnabled(false);
              loadMoreListener.onRefresh();
            }
          }, 1200);
        } else {
          refreshLayout.setRefreshing(false);
        }
      }
    });
    refreshLayout.setRefreshView(new RefreshingView(getContext()));
    rootLayout = (FrameLayout) findViewById(R.id.root);
    recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    recyclerView.setVerticalScrollBarEnabled(true);
    recyclerView.setHasFixedSize(true);
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    recyclerView.addOnScrollListener(new OnRecycleViewScrollListener() {
      @Override
      public void onReachBottom() {
        tryLoadMore();
      }

      @Override
      public void onReachTop() {

      }
    });
  }

  public final void tryLoadMore() {
    // Nothing loads while a refresh is running or load-more is disabled; with no listener the
    // footer is left unchanged.
    if (refreshLayout.isRefreshing()) return;
    if (!loadMoreEnabled) return;
    if (loadMoreListener != null) {
      // The first load-more turns on the footer and scrolls to the last position so it is in view;
      // an adapter must already be set here, since it is used without a check.
      if (!adapter.isFooterEnabled()) {
        adapter.setFooterEnabled(true);
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
      }
      loadMoreListener.onLoadMore();
    }
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent e) {
    switch (e.getAction()) {
      //按下事件重置滑动距离统计
      case MotionEvent.ACTION_DOWN:
        accumulatedDeltaY = 0;
        accumulatedDeltaX = 0;
        lastTouchX = e.getX();
        lastTouchY = e.getY();
        break;
      //滑动事件增量统计
      case MotionEvent.ACTION_MOVE:
        float curX = e.getX();
        float curY = e.getY();
        // Movement is summed as absolute values, so back-and-forth motion counts too. Example:
        // moves of (+6, -2) then (-6, +3) give X 12 and Y 5, so interception is declined.
        accumulatedDeltaX += Math.abs(curX - lastTouchX);
        accumulatedDeltaY += Math.abs(curY - lastTouchY);
        lastTouchX = curX;
        lastTouchY = curY;
        //水平滑动大于垂直滑动，返回失败
        if (accumulatedDeltaX > accumulatedDeltaY) {
          return false;
        }
        break;
      default:
        break;
    }

    // In every other case the decision is left to FrameLayout.
    return super.onInterceptTouchEvent(e);
  }

  public void setAdapter(BaseLoadMoreAdapter adapter) {
    this.adapter = adapter;
    recyclerView.setAdapter(adapter);
  }

  public void setGridLayout(BaseLoadMoreAdapter adapter, int spanCount) {
    // When an adapter is already set, this call changes nothing, including after setAdapter or an
    // earlier layout setter.
    if (this.adapter == null) {
      this.adapter = adapter;
      recyclerView.setAdapter(adapter);
      //此处一定要用适配此接口的适配器
      LinearLayoutManager manager = new MGridLayoutManager(getContext(),
          spanCount, this.adapter);
      manager.setOrientation(RecyclerView.VERTICAL);
      recyclerView.setLayoutManager(manager);
    }
  }

  public void setHasFooter(boolean enableFooter) {
    // These adapter setters require an adapter to be set first.
    adapter.setFooterEnabled(enableFooter);
  }

  public void setHasMore(boolean hasMore) {
    adapter.setLoadMoreEnabled(hasMore);
  }

  public void setHasMoreAndNotify(boolean hasMore) {
    setHasMore(hasMore);
    adapter.notifyDataSetChanged();
  }

  public void setLinearLayout(BaseLoadMoreAdapter adapter) {
    if (this.adapter == null) {
      this.adapter = adapter;
      recyclerView.setAdapter(adapter);
      LinearLayoutManager manager = new LinearLayoutManager(getContext());
      manager.setOrientation(RecyclerView.VERTICAL);
      recyclerView.setLayoutManager(manager);
    }
  }

  public void setLoadMoreEnable(boolean loadMoreEnable) {
    loadMoreEnabled = loadMoreEnable;
  }

  public void setPullLoadMoreListener(BookHelpAnswerView loadMoreListener) {
    this.loadMoreListener = loadMoreListener;
  }

  public void setRefreshEnable(boolean enable) {
    refreshLayout.setEnabled(enable);
  }

  public void setRefreshing() {
    recyclerView.scrollToPosition(0);
    refreshLayout.setRefreshing(true);
  }

  public void setScrollStateListener(RecyclerView.OnScrollListener listener) {
    // A null listener, or a null recyclerView, is ignored; listeners are added next to the
    // load-more listener rather than replacing it.
    if (recyclerView != null && listener != null) {
      recyclerView.addOnScrollListener(listener);
    }
  }

  public void setStaggeredGridLayout(BaseLoadMoreAdapter adapter, int spanCount) {
    if (this.adapter == null) {
      this.adapter = adapter;
      recyclerView.setAdapter(adapter);
      StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
      recyclerView.setLayoutManager(manager);
    }
  }

}
