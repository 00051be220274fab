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
    private String date;
    private String fullAvatar;
    private String userId;
    private String nickname;

    public String getDate()
    {
      return this.date;
    }

    public String getFullAvatar()
    {
      return this.fullAvatar;
    }

    public String getUserId()
    {
      return this.userId;
    }

    public String getNickname()
    {
      return this.nickname;
    }
  }
}
