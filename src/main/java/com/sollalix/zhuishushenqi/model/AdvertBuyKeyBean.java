package com.sollalix.zhuishushenqi.model;

import java.util.List;

public class AdvertBuyKeyBean
{
  private String msg;
  private String message;
  private List<String> chapters;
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
    private String key;
    private int order;

    public int getOrder()
    {
      return this.order;
    }

    public String getKey()
    {
      return this.key;
    }
  }

  public List<String> getChapters()
  {
    return this.chapters;
  }

  public String getMessage()
  {
    return this.message;
  }

  public String getMsg()
  {
    return this.msg;
  }
}
