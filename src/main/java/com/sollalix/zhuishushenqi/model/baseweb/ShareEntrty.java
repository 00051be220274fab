package com.sollalix.zhuishushenqi.model.baseweb;

public class ShareEntrty
{
  private String title;
  private String content;
  private String icon;
  private String link;
  private String trackKey;
  private String from;
  private int sharePlatform;
  private String share_position;
  private String share_id;

  public String getTitle()
  {
    return this.title;
  }

  public String getContent()
  {
    return this.content;
  }

  public String getIcon()
  {
    return this.icon;
  }

  public String getLink()
  {
    return this.link;
  }

  public String getTrackKey()
  {
    return this.trackKey;
  }

  public String getFrom()
  {
    return this.from;
  }

  public int getSharePlatform()
  {
    return this.sharePlatform;
  }

  public String getShare_position()
  {
    return this.share_position;
  }

  public String getShare_id()
  {
    return this.share_id;
  }
}
