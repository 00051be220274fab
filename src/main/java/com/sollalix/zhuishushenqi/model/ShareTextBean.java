package com.sollalix.zhuishushenqi.model;

public class ShareTextBean
{
  private String content;
  private float scaleX;
  private float scaleY;
  private int height;
  private int width;
  private int x;
  private int y;
  private int lineSpacing;
  private int size;
  private String color;
  private Boolean bold;

  public void setContent(String content)
  {
    this.content = content;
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

  public void setLineSpacing(int lineSpacing)
  {
    this.lineSpacing = lineSpacing;
  }

  public void setSize(int size)
  {
    this.size = size;
  }

  public void setColor(String color)
  {
    this.color = color;
  }

  public void setBold(Boolean bold)
  {
    this.bold = bold;
  }

  public String getContent()
  {
    return this.content;
  }

  public int getX()
  {
    return this.x;
  }

  public int getY()
  {
    return this.y;
  }

  public int getLineSpacing()
  {
    return this.lineSpacing;
  }

  public int getSize()
  {
    return this.size;
  }

  public String getColor()
  {
    return this.color;
  }

  public Boolean getBold()
  {
    return this.bold;
  }
}
