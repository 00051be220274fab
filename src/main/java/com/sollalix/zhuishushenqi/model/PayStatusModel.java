package com.sollalix.zhuishushenqi.model;

public class PayStatusModel
{
  private PayStatusModel.ResultBean result;

  public PayStatusModel.ResultBean getResult()
  {
    return this.result;
  }

  public static class ResultBean
  {
    private String stat;

    public String getStat()
    {
      return this.stat;
    }
  }
}
