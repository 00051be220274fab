package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children (tags) out left to right, wrapping to a new row when one is full. Rows past
 * maxRows are not shown.
 */
public class TagsLayout extends ViewGroup
{
  protected int maxRows = Integer.MAX_VALUE;
  protected int rowCount;
  /** Room kept free at the end of the last row shown. */
  protected int lastSpace;

  public TagsLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
    boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
    int x = 0;
    int rowHeight = 0;
    int height = 0;
    int widest = 0;
    int rows = 0;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == GONE) {
        continue;
      }
      measureChild(child, widthMeasureSpec, heightMeasureSpec);
      int w = child.getMeasuredWidth();
      int limit = rows == this.maxRows ? maxWidth - this.lastSpace : maxWidth;
      if (rows == 0 || (bounded && x > 0 && x + w > limit)) {
        rows++;
        if (rows <= this.maxRows) {
          height += rowHeight;
        }
        x = 0;
        rowHeight = 0;
      }
      x += w;
      widest = Math.max(widest, x);
      rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
    }
    if (rows <= this.maxRows) {
      height += rowHeight;
    }
    this.rowCount = rows;
    int width = bounded ? MeasureSpec.getSize(widthMeasureSpec) : widest + getPaddingLeft() + getPaddingRight();
    setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b)
  {
    int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
    int x = 0;
    int y = getPaddingTop();
    int rowHeight = 0;
    int rows = 0;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == GONE) {
        continue;
      }
      int w = child.getMeasuredWidth();
      int limit = rows == this.maxRows ? maxWidth - this.lastSpace : maxWidth;
      if (rows == 0 || (x > 0 && x + w > limit)) {
        rows++;
        y += rowHeight;
        x = 0;
        rowHeight = 0;
      }
      if (rows > this.maxRows) {
        child.layout(0, 0, 0, 0);
        continue;
      }
      child.layout(getPaddingLeft() + x, y, getPaddingLeft() + x + w, y + child.getMeasuredHeight());
      x += w;
      rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
    }
  }
}
