package com.sollalix.zhuishushenqi.model.baseweb;

import java.io.Serializable;

/**
 * What a web page screen opens: its url, title, page style and where it was opened from.
 */
public class ZssqWebData implements Serializable
{
  private String title;
  private String url;
  private int pageStyle;
  private String bookId;
  private String destId;
  private boolean fromSplash;
  private boolean fromAdvert;
  private int fromPosition;
  private String fullScreenType;
  private int statusBarColor;
  private boolean fromSearch;

  public void setTitle(String title)
  {
    this.title = title;
  }

  public void setUrl(String url)
  {
    this.url = url;
  }

  public void setPageStyle(int pageStyle)
  {
    this.pageStyle = pageStyle;
  }

  public void setBookId(String bookId)
  {
    this.bookId = bookId;
  }

  public void setDestId(String destId)
  {
    this.destId = destId;
  }

  public void setFromSplash(boolean fromSplash)
  {
    this.fromSplash = fromSplash;
  }

  public void setFromAdvert(boolean fromAdvert)
  {
    this.fromAdvert = fromAdvert;
  }

  public void setFromPosition(int fromPosition)
  {
    this.fromPosition = fromPosition;
  }

  public int getFromPosition()
  {
    return this.fromPosition;
  }

  public String getDestId()
  {
    return this.destId;
  }

  public String getFullScreenType()
  {
    return this.fullScreenType;
  }

  public String getTitle()
  {
    return this.title;
  }

  public int getStatusBarColor()
  {
    return this.statusBarColor;
  }

  public boolean isFromAdvert()
  {
    return this.fromAdvert;
  }

  public boolean isFromSplash()
  {
    return this.fromSplash;
  }

  /** Whether the url asks for the plain ("heart") page style. */
  public boolean filterHeartMode()
  {
    return this.url != null && this.url.contains("heartMode=1");
  }

  public int getPageStyle()
  {
    return this.pageStyle;
  }

  public String getUrl()
  {
    return this.url;
  }

  public boolean isFromSearch()
  {
    return this.fromSearch;
  }
}
