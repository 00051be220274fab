package com.sollalix.zhuishushenqi.model;

public class BookCornerBean
{
  private String fullCover;
  private boolean allowMonthly;
  private boolean allowFree;
  private String contentType;
  private boolean exclusive;
  private boolean firstLaunch;
  private boolean serial;
  private String superscript;

  public String getFullCover()
  {
    return this.fullCover;
  }

  public boolean isAllowMonthly()
  {
    return this.allowMonthly;
  }

  public boolean isAllowFree()
  {
    return this.allowFree;
  }

  public String getContentType()
  {
    return this.contentType;
  }

  public boolean isExclusive()
  {
    return this.exclusive;
  }

  public boolean isFirstLaunch()
  {
    return this.firstLaunch;
  }

  public boolean isSerial()
  {
    return this.serial;
  }

  public void setAllowMonthly(boolean allowMonthly)
  {
    this.allowMonthly = allowMonthly;
  }

  public void setAllowFree(boolean allowFree)
  {
    this.allowFree = allowFree;
  }

  public void setContentType(String contentType)
  {
    this.contentType = contentType;
  }

  public void setSerial(boolean serial)
  {
    this.serial = serial;
  }

  public String getSuperscript()
  {
    return this.superscript;
  }

  public void setSuperscript(String superscript)
  {
    this.superscript = superscript;
  }
}
