package com.sollalix.zhuishushenqi.model;

public class BookDetailConfigViewBean
{
  private boolean ok;
  private BookDetailConfigViewBean.DetailConfigs data;

  public boolean isOk()
  {
    return this.ok;
  }

  public BookDetailConfigViewBean.DetailConfigs getData()
  {
    return this.data;
  }

  public static class DetailConfigs
  {
  }

  public static class ModulesViewConfig
  {
  }
}
