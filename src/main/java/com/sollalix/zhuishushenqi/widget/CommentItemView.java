package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
public class CommentItemView extends LinearLayout
{
  public CommentItemView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
}
