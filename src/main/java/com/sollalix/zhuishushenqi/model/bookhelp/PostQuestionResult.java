package com.sollalix.zhuishushenqi.model.bookhelp;

public class PostQuestionResult
{
  private boolean ok;
  private String code;
  private boolean ugcExamine;
  private String id;
  private String error;

  public boolean isOk()
  {
    return this.ok;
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

  public String getError()
  {
    return this.error;
  }
}
