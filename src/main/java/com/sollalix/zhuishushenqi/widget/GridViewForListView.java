package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
public class GridViewForListView extends GridView
{
  public GridViewForListView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
}
