package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * A frame around a list that subclasses give header rows.
 */
public class HeaderPtrListView extends FrameLayout
{
  private final ListView listView;

  public HeaderPtrListView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.listView = new ListView(context);
    addView(this.listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }

  public ListView getListView()
  {
    return this.listView;
  }
}
