package com.sollalix.zhuishushenqi.model;

public class PostCommentResult
{
  private boolean ok;
  private String msg;
  private String code;
  private boolean ugcExamine;
  private String id;

  public boolean isOk()
  {
    return this.ok;
  }

  public String getMsg()
  {
    return this.msg;
  }

  public String getCode()
  {
    return this.code;
  }

  public boolean isUgcExamine()
  {
    return this.ugcExamine;
  }

  public String getId()
  {
    return this.id;
  }
}
