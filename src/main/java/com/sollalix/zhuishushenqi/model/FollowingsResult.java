package com.sollalix.zhuishushenqi.model;

public class FollowingsResult
{
  private Follower[] followings;

  public Follower[] getFollowings()
  {
    return this.followings;
  }
}
