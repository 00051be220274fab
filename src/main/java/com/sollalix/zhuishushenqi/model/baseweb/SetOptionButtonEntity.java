package com.sollalix.zhuishushenqi.model.baseweb;

public class SetOptionButtonEntity
{
  private String text;
  private String type;
  private String jumpType;
  private String title;
  private String link;

  public String getText()
  {
    return this.text;
  }

  public String getType()
  {
    return this.type;
  }

  public String getJumpType()
  {
    return this.jumpType;
  }

  public String getTitle()
  {
    return this.title;
  }

  public String getLink()
  {
    return this.link;
  }
}
