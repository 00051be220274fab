package com.sollalix.zhuishushenqi.model;

public class DeleteResult
{
  private boolean ok;

  public boolean isOk()
  {
    return this.ok;
  }
}
