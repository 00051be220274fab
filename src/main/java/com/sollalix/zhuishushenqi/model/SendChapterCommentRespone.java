package com.sollalix.zhuishushenqi.model;

public class SendChapterCommentRespone
{
  private boolean sucess;
  private String code_msg;
  private String code;

  public boolean isSucess()
  {
    return this.sucess;
  }

  public String getCode_msg()
  {
    return this.code_msg;
  }

  public String getCode()
  {
    return this.code;
  }
}
