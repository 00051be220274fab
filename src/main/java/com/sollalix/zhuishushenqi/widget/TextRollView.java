package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
public class TextRollView extends TextView
{
  public TextRollView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
}
