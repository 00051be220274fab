package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
public class TagsLayout extends ViewGroup
{
  public TagsLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
}
