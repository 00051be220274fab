package com.sollalix.zhuishushenqi.model.bookhelp;

import com.sollalix.zhuishushenqi.model.PostComment;

public class HotCommentAnswer
{
  private PostComment[] comments;

  public PostComment[] getComments()
  {
    return this.comments;
  }
}
