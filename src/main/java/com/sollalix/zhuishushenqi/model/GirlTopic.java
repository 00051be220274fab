/*
 * Extends GirlTopicSummary with two more strings, content and shareLink, each with a getter and a
 * setter.
 */
package com.sollalix.zhuishushenqi.model;

public class GirlTopic extends GirlTopicSummary
{
  private String content;
  private String shareLink;

  public String getContent()
  {
    return this.content;
  }

  public String getShareLink()
  {
    return this.shareLink;
  }

  public void setContent(String paramString)
  {
    this.content = paramString;
  }

  public void setShareLink(String paramString)
  {
    this.shareLink = paramString;
  }
}
