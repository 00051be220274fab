package com.sollalix.zhuishushenqi.ui;

import android.os.Bundle;
import android.widget.LinearLayout;

/**
 * The screen for moving books from a computer over Wi-Fi.
 */
public class WifiActivity extends BaseActivity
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
