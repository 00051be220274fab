package com.sollalix.zhuishushenqi.ui.category.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.sollalix.zhuishushenqi.widget.TagsLayout;

/**
 * A wrapping row layout that shows at most a given number of rows and tells how many rows its
 * children fill.
 */
public class SpecifiedFlowLayout extends TagsLayout
{
  public SpecifiedFlowLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public void setDisplayRowCount(int rows)
  {
    this.maxRows = rows;
    requestLayout();
  }

  public void setLastSpace(int lastSpace)
  {
    this.lastSpace = lastSpace;
    requestLayout();
  }

  /** The rows the children fill at the last measure, shown or not. */
  public int getRowCount()
  {
    return this.rowCount;
  }
}
