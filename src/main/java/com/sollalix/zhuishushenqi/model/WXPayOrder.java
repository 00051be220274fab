package com.sollalix.zhuishushenqi.model;

public class WXPayOrder
{
  private boolean ok;
  private WXPayOrder.PayOrder payOrder;
  private String orderId;
  private String code;

  public boolean isOk()
  {
    return this.ok;
  }

  public WXPayOrder.PayOrder getPayOrder()
  {
    return this.payOrder;
  }

  public String getOrderId()
  {
    return this.orderId;
  }

  public String getCode()
  {
    return this.code;
  }

  public static class PayOrder
  {
  }
}
