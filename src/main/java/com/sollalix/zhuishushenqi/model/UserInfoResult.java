package com.sollalix.zhuishushenqi.model;

public class UserInfoResult
{
  private String fullAvatar;
  private int followers;
  private int followings;
  private boolean doyan;
  private boolean official;

  public String getFullAvatar()
  {
    return this.fullAvatar;
  }

  public int getFollowers()
  {
    return this.followers;
  }

  public int getFollowings()
  {
    return this.followings;
  }

  public boolean isDoyan()
  {
    return this.doyan;
  }

  public boolean isOfficial()
  {
    return this.official;
  }
}
