package com.sollalix.zhuishushenqi.ui.post;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.sollalix.zhuishushenqi.ui.BaseActivity;

/**
 * The screen of one forum post ("extraPostId"), of its channel ("extraPostBlock") and author ("post_user_id").
 */
public class PostDetailActivity extends BaseActivity
{
  public static Intent createIntent(Context context, String postId, String block, String authorId)
  {
    Intent intent = new Intent(context, PostDetailActivity.class);
    intent.putExtra("extraPostId", postId);
    intent.putExtra("extraPostBlock", block);
    intent.putExtra("post_user_id", authorId);
    return intent;
  }
  public static Intent newIntent(Context context, String postId, String block, String authorId)
  {
    Intent intent = new Intent(context, PostDetailActivity.class);
    intent.putExtra("extraPostId", postId);
    intent.putExtra("extraPostBlock", block);
    intent.putExtra("post_user_id", authorId);
    return intent;
  }
  public static Intent createDetailIntent(Context context, String postId, String block, String authorId)
  {
    Intent intent = new Intent(context, PostDetailActivity.class);
    intent.putExtra("extraPostId", postId);
    intent.putExtra("extraPostBlock", block);
    intent.putExtra("post_user_id", authorId);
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
