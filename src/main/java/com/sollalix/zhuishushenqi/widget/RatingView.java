package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.sollalix.zhuishushenqi.view.StarBar;

/**
 * A read-only row of stars showing a whole rating from 0 to 5.
 */
public class RatingView extends StarBar
{
  public RatingView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public void setValue(int value)
  {
    setStarMark(value);
  }
}
