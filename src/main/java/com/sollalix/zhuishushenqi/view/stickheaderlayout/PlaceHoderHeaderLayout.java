package com.sollalix.zhuishushenqi.view.stickheaderlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.ixlefen.StickHeaderHelper;

/**
 * The frame of one page's list under a StickHeaderLayout. The list keeps room for the header at
 * its top, hands its scrolling to the helper (which moves the header) and to the page's own
 * listener, and lines up with the header when its page comes into view.
 */
public class PlaceHoderHeaderLayout extends FrameLayout
{
  public interface OnAttachedToWindowListener
  {
    void onAttached(PlaceHoderHeaderLayout layout);
  }

  public interface OnListViewScrollListener
  {
    void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount);

    void onScrollStateChanged(int scrollState);
  }

  private StickHeaderHelper helper;
  private int position;
  private OnAttachedToWindowListener attachedListener;
  private OnListViewScrollListener scrollListener;
  private AbsListView listView;

  public PlaceHoderHeaderLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public void setOnAttachedToWindowListener(OnAttachedToWindowListener listener)
  {
    this.attachedListener = listener;
  }

  public void setOnListViewScrollListener(OnListViewScrollListener listener)
  {
    this.scrollListener = listener;
    attachList();
  }

  /** Ties the list to the helper as page position. */
  public void bind(int scrollY, StickHeaderHelper helper, int position)
  {
    this.helper = helper;
    this.position = position;
    attachList();
  }

  private void attachList()
  {
    if (this.listView != null) {
      return;
    }
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child instanceof AbsListView) {
        this.listView = (AbsListView) child;
        break;
      }
    }
    if (this.listView == null) {
      return;
    }
    this.listView.setClipToPadding(false);
    this.listView.setOnScrollListener(new AbsListView.OnScrollListener()
    {
      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState)
      {
        if (PlaceHoderHeaderLayout.this.scrollListener != null) {
          PlaceHoderHeaderLayout.this.scrollListener.onScrollStateChanged(scrollState);
        }
      }

      @Override
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
      {
        if (PlaceHoderHeaderLayout.this.helper != null) {
          PlaceHoderHeaderLayout.this.helper.dispatchListScroll(view, firstVisibleItem, visibleItemCount, totalItemCount, PlaceHoderHeaderLayout.this.position);
        }
        if (PlaceHoderHeaderLayout.this.scrollListener != null) {
          PlaceHoderHeaderLayout.this.scrollListener.onScroll(firstVisibleItem, visibleItemCount, totalItemCount);
        }
      }
    });
  }

  /**
   * Keeps room for the whole header (headerHeight) above the list and, when the list is at its
   * top, puts its first row just under the part of the header still shown (visibleHeaderHeight).
   */
  public void updateHeaderOffset(int visibleHeaderHeight, int headerHeight, boolean selected)
  {
    attachList();
    if (this.listView == null) {
      return;
    }
    if (this.listView.getPaddingTop() != headerHeight) {
      this.listView.setPadding(this.listView.getPaddingLeft(), headerHeight, this.listView.getPaddingRight(), this.listView.getPaddingBottom());
    }
    if (this.listView instanceof ListView && this.listView.getFirstVisiblePosition() == 0) {
      ((ListView) this.listView).setSelectionFromTop(0, visibleHeaderHeight);
    }
  }

  @Override
  protected void onAttachedToWindow()
  {
    super.onAttachedToWindow();
    if (this.attachedListener != null) {
      this.attachedListener.onAttached(this);
    }
  }
}
