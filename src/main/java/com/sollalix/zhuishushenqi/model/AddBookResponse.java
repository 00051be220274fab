package com.sollalix.zhuishushenqi.model;

public class AddBookResponse
{
  private String code;

  public String getCode()
  {
    return this.code;
  }
}
