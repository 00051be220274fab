package com.sollalix.zhuishushenqi.model;

import com.google.gson.annotations.SerializedName;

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

  /** The order as the chat app's pay request takes it. */
  public static class PayOrder
  {
    private String appid;
    private String partnerid;
    private String prepayid;
    @SerializedName("package")
    private String xpackage;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid()
    {
      return this.appid;
    }

    public String getPartnerid()
    {
      return this.partnerid;
    }

    public String getPrepayid()
    {
      return this.prepayid;
    }

    public String getXpackage()
    {
      return this.xpackage;
    }

    public String getNoncestr()
    {
      return this.noncestr;
    }

    public String getTimestamp()
    {
      return this.timestamp;
    }

    public String getSign()
    {
      return this.sign;
    }
  }
}
