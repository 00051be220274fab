package com.sollalix.zhuishushenqi.model;

public class HotCommentRoot
{
  private PostComment[] comments;

  public PostComment[] getComments()
  {
    return this.comments;
  }
}
