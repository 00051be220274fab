package com.sollalix.zhuishushenqi.ui;

import android.content.Context;
import android.content.Intent;

import com.sollalix.zhuishushenqi.ui.category.activity.CategoryTagDetailListActivity;

/**
 * The books that carry one tag: the category screen's tag list, opened on that tag.
 */
public class BookTagListActivity
{
  public static Intent createIntent(Context context, String tag)
  {
    return CategoryTagDetailListActivity.newIntent(context, tag, "", "", "", "");
  }
}
