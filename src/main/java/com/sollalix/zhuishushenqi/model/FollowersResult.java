package com.sollalix.zhuishushenqi.model;

public class FollowersResult
{
  private Follower[] followers;

  public Follower[] getFollowers()
  {
    return this.followers;
  }
}
