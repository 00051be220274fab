package com.sollalix.zhuishushenqi.model;

import java.util.List;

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
    private List<BookDetailConfigViewBean.ModulesViewConfig> modules;
    private List<String> fieldConfig;
    private String basicStyle;

    public String getBasicStyle()
    {
      return this.basicStyle;
    }

    public List<String> getFieldConfig()
    {
      return this.fieldConfig;
    }

    public List<BookDetailConfigViewBean.ModulesViewConfig> getModules()
    {
      return this.modules;
    }
  }

  public static class ModulesViewConfig
  {
    private String alias;

    public String getAlias()
    {
      return this.alias;
    }
  }
}
