package com.sollalix.zhuishushenqi.model;

public class BindPromotionResult
{
  private boolean ok;
  private String message;

  public boolean isOk()
  {
    return this.ok;
  }

  public String getMessage()
  {
    return this.message;
  }
}
