/*
 * Carries a link plus the values that describe how it is opened (jumpType, pageType, title, id,
 * code, source and a transparentTitle flag), all with plain accessors. toString gives a readable
 * view of part of those values.
 */
package com.sollalix.zhuishushenqi.model;

public class H5Entity
{
  private String code;
  private String id;
  private String jumpType;
  private String link;
  private String pageType;
  private String source;
  private String title;
  private boolean transparentTitle;

  public String getCode()
  {
    return this.code;
  }

  public String getId()
  {
    return this.id;
  }

  public String getJumpType()
  {
    return this.jumpType;
  }

  public String getLink()
  {
    return this.link;
  }

  public String getPageType()
  {
    return this.pageType;
  }

  public String getSource()
  {
    return this.source;
  }

  public String getTitle()
  {
    return this.title;
  }

  public boolean isTransparentTitle()
  {
    return this.transparentTitle;
  }

  public void setCode(String paramString)
  {
    this.code = paramString;
  }

  public void setId(String paramString)
  {
    this.id = paramString;
  }

  public void setJumpType(String paramString)
  {
    this.jumpType = paramString;
  }

  public void setLink(String paramString)
  {
    this.link = paramString;
  }

  public void setPageType(String paramString)
  {
    this.pageType = paramString;
  }

  public void setSource(String paramString)
  {
    this.source = paramString;
  }

  public void setTitle(String paramString)
  {
    this.title = paramString;
  }

  public void setTransparentTitle(boolean paramBoolean)
  {
    this.transparentTitle = paramBoolean;
  }

  /**
   * Prints only link, jumpType, title, pageType and id, so entities that differ only in code,
   * source or transparentTitle print the same; null fields appear as 'null' inside quotes.
   */
  @Override
  public String toString()
  {
    return "H5Entity{link='" + this.link + '\'' + ", jumpType='" + this.jumpType + '\'' + ", title='" + this.title + '\'' + ", pageType='" + this.pageType + '\'' + ", id='" + this.id + '\'' + '}';
  }
}
