package com.sollalix.zhuishushenqi.model.baseweb;

public class TaoBaoDetailEntry
{
  private String url;

  public String getUrl()
  {
    return this.url;
  }
}
