package com.sollalix.zhuishushenqi.model.baseweb;

public class TopicCommentEntity
{
  private String replay;

  public String getReplay()
  {
    return this.replay;
  }
}
