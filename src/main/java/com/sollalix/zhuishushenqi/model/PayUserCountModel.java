package com.sollalix.zhuishushenqi.model;

public class PayUserCountModel
{
  private boolean successful;
  private int charge;
  private int continuousMonthly;
  private int monthly;

  public boolean isSuccessful()
  {
    return this.successful;
  }

  public int getCharge()
  {
    return this.charge;
  }

  public int getContinuousMonthly()
  {
    return this.continuousMonthly;
  }

  public int getMonthly()
  {
    return this.monthly;
  }
}
