package com.sollalix.zhuishushenqi.ui;

import android.os.Bundle;
import android.widget.LinearLayout;

/**
 * The search screen of the custom book sources.
 */
public class CustomSearchActivity extends BaseActivity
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
