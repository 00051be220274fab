package com.sollalix.zhuishushenqi.model;

public class AliPayOrder
{
  private boolean ok;
  private String payOrder;
  private String code;
  private String orderId;

  public boolean isOk()
  {
    return this.ok;
  }

  public String getPayOrder()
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
}
