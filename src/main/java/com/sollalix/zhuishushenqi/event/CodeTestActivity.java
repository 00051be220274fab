package com.sollalix.zhuishushenqi.event;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.sollalix.zhuishushenqi.ui.BaseActivity;

/**
 * A test screen of the search, opened by a code word.
 */
public class CodeTestActivity extends BaseActivity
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
