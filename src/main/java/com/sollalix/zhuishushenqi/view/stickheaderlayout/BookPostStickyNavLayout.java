package com.sollalix.zhuishushenqi.view.stickheaderlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The column of a book's post tabs: the book's header, the tab bar and the pages, top to bottom.
 */
public class BookPostStickyNavLayout extends LinearLayout
{
  public BookPostStickyNavLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    setOrientation(VERTICAL);
  }
}
