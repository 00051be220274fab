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

    public String getStatus()
    {
      return this.status;
    }
  }
}
