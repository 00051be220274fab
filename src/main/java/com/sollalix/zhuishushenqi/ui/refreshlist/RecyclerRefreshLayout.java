package com.sollalix.zhuishushenqi.ui.refreshlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Pull-to-refresh frame: dragging down while its content is at the top shows the refresh view and
 * calls the listener; the caller ends it with setRefreshing(false).
 */
public class RecyclerRefreshLayout extends FrameLayout
{
  /** How far (in px) a drag must go down to start a refresh. */
  private static final int PULL_DISTANCE = 160;

  public interface OnRefreshListener
  {
    void onRefresh();
  }

  private OnRefreshListener listener;
  private View refreshView;
  private boolean refreshing;
  private float downY;
  private boolean dragging;
  private final int touchSlop;

  public RecyclerRefreshLayout(Context context)
  {
    this(context, null);
  }

  public RecyclerRefreshLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  public void setOnRefreshListener(OnRefreshListener listener)
  {
    this.listener = listener;
  }

  /** The view shown at the top while refreshing. */
  public void setRefreshView(View view)
  {
    if (this.refreshView != null) {
      removeView(this.refreshView);
    }
    this.refreshView = view;
    view.setVisibility(this.refreshing ? VISIBLE : GONE);
    addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
  }

  public boolean isRefreshing()
  {
    return this.refreshing;
  }

  public void setRefreshing(boolean refreshing)
  {
    this.refreshing = refreshing;
    if (this.refreshView != null) {
      this.refreshView.setVisibility(refreshing ? VISIBLE : GONE);
    }
  }

  private boolean contentCanScrollUp()
  {
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child != this.refreshView && child.canScrollVertically(-1)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event)
  {
    if (!isEnabled() || this.refreshing || contentCanScrollUp()) {
      return false;
    }
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        this.downY = event.getY();
        this.dragging = false;
        break;
      case MotionEvent.ACTION_MOVE:
        if (event.getY() - this.downY > this.touchSlop) {
          this.dragging = true;
        }
        break;
      default:
        break;
    }
    return this.dragging;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    if (!this.dragging) {
      return super.onTouchEvent(event);
    }
    int action = event.getActionMasked();
    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
      this.dragging = false;
      if (action == MotionEvent.ACTION_UP && event.getY() - this.downY > PULL_DISTANCE) {
        setRefreshing(true);
        if (this.listener != null) {
          this.listener.onRefresh();
        }
      }
    }
    return true;
  }
}
