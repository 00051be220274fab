package com.sollalix.zhuishushenqi.ui.post;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.sollalix.zhuishushenqi.ui.BaseActivity;

/**
 * The screen of one book review: the "extraReviewId" extra, written by "post_user_id".
 */
public class ReviewActivity extends BaseActivity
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
