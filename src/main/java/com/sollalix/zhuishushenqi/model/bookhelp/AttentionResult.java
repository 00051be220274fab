package com.sollalix.zhuishushenqi.model.bookhelp;

public class AttentionResult
{
  private boolean ok;

  public boolean isOk()
  {
    return this.ok;
  }
}
