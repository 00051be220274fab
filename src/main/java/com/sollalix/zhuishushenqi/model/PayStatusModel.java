package com.sollalix.zhuishushenqi.model;

public class PayStatusModel
{
  private String result;

  public String getResult()
  {
    return this.result;
  }
}
