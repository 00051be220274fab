package com.sollalix.zhuishushenqi.model.virtualcoin;

public class GoldAndBalanceBean
{
  private boolean ok;
  private GoldAndBalanceBean.GoldAndBalanceInfoBean info;

  public boolean isOk()
  {
    return this.ok;
  }

  public GoldAndBalanceBean.GoldAndBalanceInfoBean getInfo()
  {
    return this.info;
  }

  public static class GoldAndBalanceInfoBean
  {
  }
}
