package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A list that calls its listener when the user scrolls to the last item, to load the next page.
 * It listens to its own scrolling; a screen that sets another scroll listener forwards to it.
 */
public class ScrollLoadListView extends ListView implements AbsListView.OnScrollListener
{
  public interface OnLastItemListener
  {
    void onLastItem();
  }

  private OnLastItemListener lastItemListener;

  public ScrollLoadListView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    setOnScrollListener(this);
  }

  public void setOnLastItemListener(OnLastItemListener listener)
  {
    this.lastItemListener = listener;
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    if (this.lastItemListener != null && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
      this.lastItemListener.onLastItem();
    }
  }
}
