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
    private int yGold;
    private int cGold;
    private String balance;
    private int gold;

    public int getGold()
    {
      return this.gold;
    }

    public String getBalance()
    {
      return this.balance;
    }

    public int getcGold()
    {
      return this.cGold;
    }

    public int getyGold()
    {
      return this.yGold;
    }
  }
}
