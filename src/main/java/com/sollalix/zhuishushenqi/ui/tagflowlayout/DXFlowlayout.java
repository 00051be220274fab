package com.sollalix.zhuishushenqi.ui.tagflowlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.sollalix.zhuishushenqi.widget.TagsLayout;

/**
 * A layout that puts its children in rows, wrapping when a row is full.
 */
public class DXFlowlayout extends TagsLayout
{
  public DXFlowlayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
}
