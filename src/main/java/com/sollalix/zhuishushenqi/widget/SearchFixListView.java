package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of search prompts shown under a search box.
 */
public class SearchFixListView extends ListView
{
  public SearchFixListView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
}
