package com.sollalix.zhuishushenqi.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

/**
 * The books that carry one tag (the "tag" extra).
 */
public class BookTagListActivity extends BaseActivity
{
  public static Intent createIntent(Context context, String tag)
  {
    Intent intent = new Intent(context, BookTagListActivity.class);
    intent.putExtra("tag", tag);
    return intent;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    LinearLayout content = new LinearLayout(this);
    content.setOrientation(LinearLayout.VERTICAL);
    setContentView(content);
  }
}
