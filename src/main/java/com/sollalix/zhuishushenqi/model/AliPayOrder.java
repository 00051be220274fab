package com.sollalix.zhuishushenqi.model;

public class AliPayOrder
{
  private boolean ok;
  private AliPayOrder.PayOrder payOrder;
  private String code;
  private String orderId;

  public boolean isOk()
  {
    return this.ok;
  }

  public AliPayOrder.PayOrder getPayOrder()
  {
    return this.payOrder;
  }

  public String getCode()
  {
    return this.code;
  }

  public String getOrderId()
  {
    return this.orderId;
  }

  public static class PayOrder
  {
    private String payString;

    public String getPayString()
    {
      return this.payString;
    }
  }
}
