package com.sollalix.zhuishushenqi.ui.post;

import android.content.Context;
import android.content.Intent;

/**
 * One forum post ("Post_Id", in the channel "extraPostBlock", by "post_user_id") and its
 * comments, shown as a review is.
 */
public class PostDetailActivity extends ReviewActivity
{
  public static Intent createIntent(Context context, String postId, String block, String authorId)
  {
    Intent intent = new Intent(context, PostDetailActivity.class);
    intent.putExtra("Post_Id", postId);
    intent.putExtra("extraPostBlock", block);
    intent.putExtra("post_user_id", authorId);
    return intent;
  }
  public static Intent newIntent(Context context, String postId, String block, String authorId)
  {
    Intent intent = new Intent(context, PostDetailActivity.class);
    intent.putExtra("Post_Id", postId);
    intent.putExtra("extraPostBlock", block);
    intent.putExtra("post_user_id", authorId);
    return intent;
  }
  public static Intent createDetailIntent(Context context, String postId, String block, String authorId)
  {
    Intent intent = new Intent(context, PostDetailActivity.class);
    intent.putExtra("Post_Id", postId);
    intent.putExtra("extraPostBlock", block);
    intent.putExtra("post_user_id", authorId);
    return intent;
  }

  @Override
  public String getIdExtra()
  {
    return "Post_Id";
  }

  @Override
  public Type getType()
  {
    return Type.POST_DETAIL;
  }
}
