package com.sollalix.zhuishushenqi.model;

public class ShareErweimaBean
{
  private String erweimaUrl;
  private float scaleX;
  private float scaleY;
  private int height;
  private int width;
  private int x;
  private int y;

  public void setErweimaUrl(String erweimaUrl)
  {
    this.erweimaUrl = erweimaUrl;
  }

  public void setScaleX(float scaleX)
  {
    this.scaleX = scaleX;
  }

  public void setScaleY(float scaleY)
  {
    this.scaleY = scaleY;
  }

  public void setHeight(int height)
  {
    this.height = height;
  }

  public void setWidth(int width)
  {
    this.width = width;
  }

  public void setX(int x)
  {
    this.x = x;
  }

  public void setY(int y)
  {
    this.y = y;
  }

  public String getErweimaUrl()
  {
    return this.erweimaUrl;
  }

  public int getHeight()
  {
    return this.height;
  }

  public int getWidth()
  {
    return this.width;
  }

  public int getX()
  {
    return this.x;
  }

  public int getY()
  {
    return this.y;
  }
}
