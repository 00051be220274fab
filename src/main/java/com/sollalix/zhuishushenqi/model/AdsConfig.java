package com.sollalix.zhuishushenqi.model;

import java.util.List;

public class AdsConfig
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
