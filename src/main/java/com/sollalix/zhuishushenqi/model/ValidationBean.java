package com.sollalix.zhuishushenqi.model;

public class ValidationBean
{
  private boolean ok;

  public boolean isOk()
  {
    return this.ok;
  }
}
