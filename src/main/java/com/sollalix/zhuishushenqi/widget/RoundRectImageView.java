package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
public class RoundRectImageView extends ImageView
{
  public RoundRectImageView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
}
