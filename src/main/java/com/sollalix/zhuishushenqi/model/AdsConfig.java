package com.sollalix.zhuishushenqi.model;

import java.util.List;

public class AdsConfig implements java.io.Serializable
{
  private long lastDeleteTime;
  private List<Advert> advertList;

  public void setLastDeleteTime(long lastDeleteTime)
  {
    this.lastDeleteTime = lastDeleteTime;
  }

  public List<Advert> getAdvertList()
  {
    return this.advertList;
  }
}
