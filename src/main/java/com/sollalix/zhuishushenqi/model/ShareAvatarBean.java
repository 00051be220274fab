package com.sollalix.zhuishushenqi.model;

public class ShareAvatarBean
{
  private android.graphics.Bitmap avatarBitmap;
  private int height;
  private int width;
  private int x;
  private int y;

  public void setAvatarBitmap(android.graphics.Bitmap avatarBitmap)
  {
    this.avatarBitmap = avatarBitmap;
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

  public android.graphics.Bitmap getAvatarBitmap()
  {
    return this.avatarBitmap;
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
