/*
 * Linear layout manager whose horizontal scrolling can be switched off at run time: when the
 * public flag is false, canScrollHorizontally reports false whatever the orientation, and when
 * true it defers to the normal answer.
 */
package com.android.zhuishushenqi.module.booksshelf;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class BookShelfLinearLayoutManager extends LinearLayoutManager {
  public boolean horizontalScrollEnabled = true;

  public BookShelfLinearLayoutManager(Context context) {
    super(context);
  }

  public BookShelfLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override public boolean canScrollHorizontally() {
    return horizontalScrollEnabled && super.canScrollHorizontally();
  }
}
