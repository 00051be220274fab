package com.sollalix.zhuishushenqi.model;

public class Follower
{
  private boolean followed;
  private String _id;
  private String fullAvatar;
  private String nickname;
  private String source;
  private int tweets;
  private int followings;
  private int followers;
  private int lv;
  private String type;

  public void setFollowed(boolean followed)
  {
    this.followed = followed;
  }

  public String get_id()
  {
    return this._id;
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

  public int getTweets()
  {
    return this.tweets;
  }

  public int getFollowings()
  {
    return this.followings;
  }

  public int getFollowers()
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
}
