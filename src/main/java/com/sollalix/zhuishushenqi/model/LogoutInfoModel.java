package com.sollalix.zhuishushenqi.model;

public class LogoutInfoModel
{
  private boolean ok;
  private LogoutInfoModel.ResultBean result;

  public boolean isOk()
  {
    return this.ok;
  }

  public LogoutInfoModel.ResultBean getResult()
  {
    return this.result;
  }

  public static class ResultBean
  {
  }
}
