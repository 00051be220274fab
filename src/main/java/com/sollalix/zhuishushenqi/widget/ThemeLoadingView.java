package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
public class ThemeLoadingView extends FrameLayout
{
  public ThemeLoadingView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
}
