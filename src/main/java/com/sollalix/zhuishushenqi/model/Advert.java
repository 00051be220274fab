package com.sollalix.zhuishushenqi.model;

import android.content.Context;
import android.view.View;

/**
 * An advert slot filled by one ad source; the subclasses of each source record shows and handle clicks.
 */
public class Advert implements java.io.Serializable
{
  private String insideLink;
  private String position;
  private int adSource;
  private String advertShowId;
  private String bookId;
  private AdvertData data;
  private String type;
  private boolean read;
  private String title;
  private int adSourceType;
  private String img;
  private String desc;
  private String _id;
  private String placeId;
  private int width;
  private int height;

  public void setPosition(String position)
  {
    this.position = position;
  }

  public void setAdSource(int adSource)
  {
    this.adSource = adSource;
  }

  public void setAdvertShowId(String advertShowId)
  {
    this.advertShowId = advertShowId;
  }

  public void setBookId(String bookId)
  {
    this.bookId = bookId;
  }

  public int getWidth()
  {
    return this.width;
  }

  public void setWidth(int width)
  {
    this.width = width;
  }

  public int getHeight()
  {
    return this.height;
  }

  public void setHeight(int height)
  {
    this.height = height;
  }

  public String getBookId()
  {
    return this.bookId;
  }

  public void setData(AdvertData data)
  {
    this.data = data;
  }

  public void setType(String type)
  {
    this.type = type;
  }

  public void setRead(boolean read)
  {
    this.read = read;
  }

  public String getTitle()
  {
    return this.title;
  }

  public int getAdSourceType()
  {
    return this.adSourceType;
  }

  public String getImg()
  {
    return this.img;
  }

  public String getDesc()
  {
    return this.desc;
  }

  public String getPosition()
  {
    return this.position;
  }

  public AdvertData getData()
  {
    return this.data;
  }

  public String get_id()
  {
    return this._id;
  }

  public String getPlaceId()
  {
    return this.placeId;
  }

  public String getAdvertShowId()
  {
    return this.advertShowId;
  }

  public boolean isShow()
  {
    return false;
  }

  public void recordShow(Context context)
  {
  }

  public void processClick(View view)
  {
  }

  public boolean isRead()
  {
    return this.read;
  }

  public String getInsideLink()
  {
    return this.insideLink;
  }
}
