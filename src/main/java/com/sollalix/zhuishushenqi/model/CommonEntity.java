package com.sollalix.zhuishushenqi.model;

public class CommonEntity
{
  private boolean linkType;
  private boolean refreshType;
  public String link;
  public String title;

  public boolean isLinkType()
  {
    return this.linkType;
  }

  public boolean isRefreshType()
  {
    return this.refreshType;
  }
}
