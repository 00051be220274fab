package com.sollalix.zhuishushenqi.ui.search;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.sollalix.zhuishushenqi.ui.BaseActivity;

/**
 * The search screen that opens on the hot words.
 */
public class NewSearchHotwordActivity extends BaseActivity
{

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    LinearLayout content = new LinearLayout(this);
    content.setOrientation(LinearLayout.VERTICAL);
    setContentView(content);
  }
}
