package com.sollalix.zhuishushenqi.model;

public class CommentDetail
{
  private PostComment comment;
  private boolean ok;

  public PostComment getComment()
  {
    return this.comment;
  }

  public boolean isOk()
  {
    return this.ok;
  }
}
