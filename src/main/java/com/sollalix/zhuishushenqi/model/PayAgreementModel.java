package com.sollalix.zhuishushenqi.model;

public class PayAgreementModel
{
  private int ecode;
  private PayAgreementModel.Agreement agreement;

  public int getEcode()
  {
    return this.ecode;
  }

  public PayAgreementModel.Agreement getAgreement()
  {
    return this.agreement;
  }

  public static class Agreement
  {
    private String status;
    private int type;
    private String validTime;
    private String renewTime;

    public String getStatus()
    {
      return this.status;
    }

    public int getType()
    {
      return this.type;
    }

    public String getValidTime()
    {
      return this.validTime;
    }

    public String getRenewTime()
    {
      return this.renewTime;
    }
  }
}
