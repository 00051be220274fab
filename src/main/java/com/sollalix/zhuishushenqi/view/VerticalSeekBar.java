package com.sollalix.zhuishushenqi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;
public class VerticalSeekBar extends SeekBar
{
  public VerticalSeekBar(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
}
