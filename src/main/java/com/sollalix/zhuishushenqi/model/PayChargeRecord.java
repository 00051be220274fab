package com.sollalix.zhuishushenqi.model;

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
  }
}
