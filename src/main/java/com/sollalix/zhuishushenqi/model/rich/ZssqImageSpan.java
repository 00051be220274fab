package com.sollalix.zhuishushenqi.model.rich;

public class ZssqImageSpan
{
  private int imageHeight;
  private int imageWidth;
  private String url;

  public ZssqImageSpan(String url, int imageWidth, int imageHeight)
  {
    this.url = url;
    this.imageWidth = imageWidth;
    this.imageHeight = imageHeight;
  }

  public int getImageHeight()
  {
    return this.imageHeight;
  }

  public int getImageWidth()
  {
    return this.imageWidth;
  }

  public String getUrl()
  {
    return this.url;
  }
}
