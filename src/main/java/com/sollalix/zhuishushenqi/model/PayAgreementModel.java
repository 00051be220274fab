package com.sollalix.zhuishushenqi.model;

public class PayAgreementModel
{
  private int ecode;
  private String agreement;

  public int getEcode()
  {
    return this.ecode;
  }

  public String getAgreement()
  {
    return this.agreement;
  }
}
