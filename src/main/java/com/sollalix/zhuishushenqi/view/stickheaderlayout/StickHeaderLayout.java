package com.sollalix.zhuishushenqi.view.stickheaderlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A header (the first child) over pages of lists: as the list of the page shown scrolls up, the
 * header slides up with it until it is gone, and comes back as the list returns to its top.
 */
public class StickHeaderLayout extends FrameLayout
{
  public interface OnScrollListener
  {
    void onStateChanged(int state);

    void onScrolled(int firstVisibleItem, int totalItemCount);

    void onOffsetChanged(float offset);
  }

  private final List<OnScrollListener> listeners = new ArrayList<>();
  private boolean scrolling;

  public StickHeaderLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public void addScrollListener(OnScrollListener listener)
  {
    this.listeners.add(listener);
  }

  /** The header that slides; the layout itself when it holds no child. */
  public View getHeaderView()
  {
    return getChildCount() > 0 ? getChildAt(0) : this;
  }

  public boolean isScrolling()
  {
    return this.scrolling;
  }

  public void setScrolling(boolean scrolling)
  {
    if (this.scrolling != scrolling) {
      this.scrolling = scrolling;
      for (OnScrollListener listener : this.listeners) {
        listener.onStateChanged(scrolling ? 1 : 0);
      }
    }
  }

  /** Moves the header up by the distance the list has scrolled, at most its own height. */
  private void moveHeader(int scrolled)
  {
    View header = getHeaderView();
    if (header == this) {
      return;
    }
    int height = header.getHeight();
    float translation = -Math.max(0, Math.min(scrolled, height));
    header.setTranslationY(translation);
    float offset = height == 0 ? 0 : -translation / height;
    for (OnScrollListener listener : this.listeners) {
      listener.onOffsetChanged(offset);
    }
  }

  public void onListScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pageIndex)
  {
    View first = view.getChildAt(0);
    int scrolled = firstVisibleItem == 0 && first != null ? view.getPaddingTop() - first.getTop() : Integer.MAX_VALUE;
    moveHeader(scrolled);
    for (OnScrollListener listener : this.listeners) {
      listener.onScrolled(firstVisibleItem, totalItemCount);
    }
  }

  public void onRecyclerScroll(RecyclerView view, int offset, int pageIndex, boolean scrolled)
  {
    moveHeader(offset);
  }

  public void onScrollViewScroll(ScrollView view, int x, int y, int oldx, int oldy, int pageIndex)
  {
    moveHeader(y);
  }
}
