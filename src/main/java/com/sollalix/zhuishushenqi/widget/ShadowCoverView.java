package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
public class ShadowCoverView extends FrameLayout
{
  public ShadowCoverView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
}
