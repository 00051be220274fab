package com.sollalix.zhuishushenqi.model.bookhelp;

import com.sollalix.zhuishushenqi.model.PostComment;
import java.util.List;

public class AnswerCommentList
{
  private PostComment[] comments;
  private String next;
  private boolean ok;

  public PostComment[] getComments()
  {
    return this.comments;
  }

  public String getNext()
  {
    return this.next;
  }

  public boolean isOk()
  {
    return this.ok;
  }
}
