package com.sollalix.zhuishushenqi.model;

public class NewUserWelfareModel
{
  private NewUserWelfareModel.Data result;
  private boolean ok;

  public NewUserWelfareModel.Data getResult()
  {
    return this.result;
  }

  public boolean isOk()
  {
    return this.ok;
  }

  public static class Data
  {
    private boolean newUser;

    public boolean isNewUser()
    {
      return this.newUser;
    }
  }
}
