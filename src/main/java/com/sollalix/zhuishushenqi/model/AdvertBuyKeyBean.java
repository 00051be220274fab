package com.sollalix.zhuishushenqi.model;

import java.util.List;

public class AdvertBuyKeyBean
{
  private boolean ok;
  private List<AdvertBuyKeyBean.KeyBean> data;

  public boolean isOk()
  {
    return this.ok;
  }

  public List<AdvertBuyKeyBean.KeyBean> getData()
  {
    return this.data;
  }

  public static class KeyBean
  {
  }
}
