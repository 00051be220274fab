package com.sollalix.zhuishushenqi.model.virtualcoin;

public class UserShituInfoBean
{
  private boolean ok;
  private UserShituInfoBean.InfoBean info;

  public boolean isOk()
  {
    return this.ok;
  }

  public UserShituInfoBean.InfoBean getInfo()
  {
    return this.info;
  }

  public static class InfoBean
  {
    private String promoter;
    private boolean canBind;

    public String getPromoter()
    {
      return this.promoter;
    }

    public boolean isCanBind()
    {
      return this.canBind;
    }
  }
}
