package com.sollalix.zhuishushenqi.model.virtualcoin;

public class CoinConfigBean
{
  private boolean dataOk;
  public CoinConfigBean.DataBean data;

  public boolean isDataOk()
  {
    return this.dataOk;
  }

  public static class DataBean
  {
    private String purchaseText;
    private String paymentText;

    public String getPurchaseText()
    {
      return this.purchaseText;
    }

    public String getPaymentText()
    {
      return this.paymentText;
    }
  }
}
