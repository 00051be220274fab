package com.sollalix.zhuishushenqi.model;

public class PostPublish
{
  private boolean ok;
  private String code;
  private String msg;
  private String reviewId;

  public boolean isOk()
  {
    return this.ok;
  }

  public String getCode()
  {
    return this.code;
  }

  public String getMsg()
  {
    return this.msg;
  }

  public String getReviewId()
  {
    return this.reviewId;
  }
}
