package com.sollalix.zhuishushenqi.view.stickheaderlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The column of a book's post tabs: the book's header, the tab bar and the pages, top to bottom.
 * Scrolling it hides the header and keeps the tab bar at the top.
 */
public class BookPostStickyNavLayout extends LinearLayout
{
  public BookPostStickyNavLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    setOrientation(VERTICAL);
  }

  /** The height of the book's header, the first child. */
  public int getHeaderHeight()
  {
    return getChildCount() > 0 ? getChildAt(0).getHeight() : 0;
  }

  /** How far the column scrolls: until the header is gone and the tab bar at the top. */
  public int getMaxScroll()
  {
    return getHeaderHeight();
  }

  @Override
  public void scrollTo(int x, int y)
  {
    super.scrollTo(x, Math.max(0, Math.min(y, getMaxScroll())));
  }
}
