package com.sollalix.zhuishushenqi.view.stickheaderlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager that the user cannot swipe; the screen turns its pages (without the slide).
 */
public class NoScrollViewPager extends ViewPager
{
  public NoScrollViewPager(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev)
  {
    return false;
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev)
  {
    return false;
  }

  @Override
  public void setCurrentItem(int item)
  {
    super.setCurrentItem(item, false);
  }
}
