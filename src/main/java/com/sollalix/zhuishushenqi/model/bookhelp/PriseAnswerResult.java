package com.sollalix.zhuishushenqi.model.bookhelp;

public class PriseAnswerResult
{
  private boolean ok;

  public boolean isOk()
  {
    return this.ok;
  }
}
