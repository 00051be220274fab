package com.sollalix.zhuishushenqi.model.virtualcoin;

public class CoinConfigBean
{
  private boolean dataOk;
  public String data;

  public boolean isDataOk()
  {
    return this.dataOk;
  }
}
