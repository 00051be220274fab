package com.sollalix.zhuishushenqi.ui.post;

import android.content.Context;
import android.content.Intent;

import com.ixlefen.ApiManager;
import com.sollalix.zhuishushenqi.model.PostDetailComment;

/**
 * One short post ("extraPostId", by "post_user_id") and its comments, shown as a review is; the
 * comments page on from the last one loaded.
 */
public class TweetDetailActivity extends ReviewActivity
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
  public String getIdExtra()
  {
    return "extraPostId";
  }

  @Override
  public Type getType()
  {
    return Type.POST_DETAIL;
  }

  @Override
  public PostDetailComment fetchComments(String postId, int start) throws Exception
  {
    return ApiManager.getInstance().getApiService().getTweetCommentsAfter(postId, start == 0 ? null : getLastCommentId());
  }
}
