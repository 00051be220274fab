package com.sollalix.zhuishushenqi.community.model;

import java.util.List;

/** The answer of /community/recommend/v: the recommended users. */
public class BigVRecommendModels
{
  private boolean ok;
  private List<BigVRecommendModel> users;

  public boolean isOk()
  {
    return this.ok;
  }

  public List<BigVRecommendModel> getUsers()
  {
    return this.users;
  }
}
