package com.sollalix.zhuishushenqi.ui;

import android.os.Bundle;
import android.widget.LinearLayout;

/**
 * The app settings.
 */
public class SettingsActivity extends BaseActivity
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
