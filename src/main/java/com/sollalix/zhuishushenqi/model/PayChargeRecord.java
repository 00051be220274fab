package com.sollalix.zhuishushenqi.model;

import java.util.Date;

public class PayChargeRecord
{
  private boolean ok;
  private PayChargeRecord.Order[] orders;

  public boolean isOk()
  {
    return this.ok;
  }

  public PayChargeRecord.Order[] getOrders()
  {
    return this.orders;
  }

  public static class Order
  {
    private float price;
    private String chargeString;
    private String timeflag;
    private String payType;
    private Date created;

    public Date getCreated()
    {
      return this.created;
    }

    public void setPayType(String payType)
    {
      this.payType = payType;
    }

    public void setTimeflag(String timeflag)
    {
      this.timeflag = timeflag;
    }

    public String getPayType()
    {
      return this.payType;
    }

    public String getTimeflag()
    {
      return this.timeflag;
    }

    public String getChargeString()
    {
      return this.chargeString;
    }

    public float getPrice()
    {
      return this.price;
    }
  }
}
