package com.sollalix.zhuishushenqi.model.mine;

public class ContactFollower
{
  private boolean followed;
  private String source;
  private String fullAvatar;
  private String nickname;
  private String followings;
  private String followers;
  private int lv;
  private String type;
  private String _id;
  private String mobile;

  public void setFollowed(boolean followed)
  {
    this.followed = followed;
  }

  public void setSource(String source)
  {
    this.source = source;
  }

  public String getFullAvatar()
  {
    return this.fullAvatar;
  }

  public String getNickname()
  {
    return this.nickname;
  }

  public String getSource()
  {
    return this.source;
  }

  public String getFollowings()
  {
    return this.followings;
  }

  public String getFollowers()
  {
    return this.followers;
  }

  public int getLv()
  {
    return this.lv;
  }

  public String getType()
  {
    return this.type;
  }

  public boolean isFollowed()
  {
    return this.followed;
  }

  public String get_id()
  {
    return this._id;
  }

  public String getMobile()
  {
    return this.mobile;
  }
}
