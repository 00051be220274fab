package com.sollalix.zhuishushenqi.model;

/**
 * A page of the comments under a forum post.
 */
public class PostDetailComment
{
  private boolean ok;
  private PostComment[] comments;

  public boolean isOk()
  {
    return this.ok;
  }

  public PostComment[] getComments()
  {
    return this.comments;
  }
}
