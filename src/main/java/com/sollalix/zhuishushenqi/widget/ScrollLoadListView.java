package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;
public class ScrollLoadListView extends ListView
{
  public ScrollLoadListView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
}
