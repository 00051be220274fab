package com.sollalix.zhuishushenqi.model;

public class Chapter implements java.io.Serializable
{
  private String link;
  private String title;
  private String content;
  private String deContent;
  private boolean hasDecode;
  private String cpContent;
  private boolean vip;
  /** For a short-video episode, the cover shown before it plays. */
  private String body;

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

  public boolean isHasDecode()
  {
    return this.hasDecode;
  }

  public void setHasDecode(boolean hasDecode)
  {
    this.hasDecode = hasDecode;
  }

  public String getCpContent()
  {
    return this.cpContent;
  }

  public void setCpContent(String cpContent)
  {
    this.cpContent = cpContent;
  }

  public void setContent(String content)
  {
    this.content = content;
  }

  public void setDeContent(String deContent)
  {
    this.deContent = deContent;
  }

  public String getBody()
  {
    return this.body;
  }
}
