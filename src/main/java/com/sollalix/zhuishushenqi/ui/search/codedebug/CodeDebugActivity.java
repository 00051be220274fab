package com.sollalix.zhuishushenqi.ui.search.codedebug;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.sollalix.zhuishushenqi.ui.BaseActivity;

/**
 * A debug screen of the search, opened by a code word.
 */
public class CodeDebugActivity extends BaseActivity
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
