package com.sollalix.zhuishushenqi.model;

public class Chapter implements java.io.Serializable
{
  private String link;
  private String title;
  private String content;
  private String deContent;
  private boolean vip;

  public void setLink(String link)
  {
    this.link = link;
  }

  public String getTitle()
  {
    return this.title;
  }

  public String getContent()
  {
    return this.content;
  }

  public String getDeContent()
  {
    return this.deContent;
  }

  public boolean isVip()
  {
    return this.vip;
  }

  public void setContent(String content)
  {
    this.content = content;
  }

  public void setDeContent(String deContent)
  {
    this.deContent = deContent;
  }
}
