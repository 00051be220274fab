package com.sollalix.zhuishushenqi.ui.post;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.sollalix.zhuishushenqi.ui.BaseActivity;

/**
 * The screen of one short post ("extraPostId") and its author ("post_user_id").
 */
public class TweetDetailActivity extends BaseActivity
{
  public static Intent createIntent(Context context, String postId, String block, String authorId)
  {
    Intent intent = new Intent(context, TweetDetailActivity.class);
    intent.putExtra("extraPostId", postId);
    intent.putExtra("extraPostBlock", block);
    intent.putExtra("post_user_id", authorId);
    return intent;
  }

  public static Intent createIntent(Context context, String postId, String authorId)
  {
    return createIntent(context, postId, null, authorId);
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
