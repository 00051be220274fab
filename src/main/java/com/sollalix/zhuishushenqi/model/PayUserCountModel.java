package com.sollalix.zhuishushenqi.model;

public class PayUserCountModel
{
  private boolean successful;
  private int charge;
  private String continuousMonthly;
  private String monthly;

  public boolean isSuccessful()
  {
    return this.successful;
  }

  public int getCharge()
  {
    return this.charge;
  }

  public String getContinuousMonthly()
  {
    return this.continuousMonthly;
  }

  public String getMonthly()
  {
    return this.monthly;
  }
}
