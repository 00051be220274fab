package com.sollalix.zhuishushenqi.model;

public class PostPublish extends TokenCode
{
  private boolean ok;
  private String msg;
  private String reviewId;

  public boolean isOk()
  {
    return this.ok;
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
