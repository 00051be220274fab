package com.sollalix.zhuishushenqi.model.bookhelp;

import java.util.List;

public class InvitedBigGodBeans
{
  private boolean ok;
  private List<InvitedBigGodBeans.InvitedBigGod> data;

  public boolean isOk()
  {
    return this.ok;
  }

  public List<InvitedBigGodBeans.InvitedBigGod> getData()
  {
    return this.data;
  }

  public static class InvitedBigGod implements com.chad.library.adapter.base.entity.MultiItemEntity
  {
    /** Every invited user is shown as the one row kind, type 1. */
    @Override
    public int getItemType()
    {
      return 1;
    }

    private boolean subscribed;
    private String userId;
    private String description;
    private int stateType;
    private int lv;
    private String nickname;
    private String avatar;

    public String getAvatar()
    {
      return this.avatar;
    }

    public String getNickname()
    {
      return this.nickname;
    }

    public int getLv()
    {
      return this.lv;
    }

    public int getStateType()
    {
      return this.stateType;
    }

    public String getDescription()
    {
      return this.description;
    }

    public String getUserId()
    {
      return this.userId;
    }

    public boolean isSubscribed()
    {
      return this.subscribed;
    }

    public void setSubscribed(boolean subscribed)
    {
      this.subscribed = subscribed;
    }
  }
}
