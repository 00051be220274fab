/*
 * Serializable data holder for a discount on a book, with getters and setters and no logic of its
 * own. It keeps two discount values, chargePoint and priceDiscount, each next to its own enabled
 * flag, plus start and end times as raw strings and a list of platforms. The flags and the values
 * are stored separately, and nothing here checks one against the other.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * changing members makes older serialized copies unreadable.
 */
public class Discount
  implements Serializable
{
  private String _id;
  private String book;
  private int chargePoint;
  private boolean chargePointEnabled;
  /**
   * Both times are kept as unparsed strings, so no format is checked or enforced here.
   */
  private String endTime;
  /**
   * The declared type List is not itself Serializable, so the list object held at runtime must be,
   * or writing a Discount fails with NotSerializableException.
   */
  private List<String> platforms;
  private float priceDiscount;
  private boolean priceDiscountEnabled;
  private String startTime;

  public String getBook()
  {
    return this.book;
  }

  public int getChargePoint()
  {
    return this.chargePoint;
  }

  public String getEndTime()
  {
    return this.endTime;
  }

  /**
   * Returns the stored list itself, so any change the caller makes to it also shows up in this
   * object.
   */
  public List<String> getPlatforms()
  {
    return this.platforms;
  }

  public float getPriceDiscount()
  {
    return this.priceDiscount;
  }

  public String getStartTime()
  {
    return this.startTime;
  }

  public String get_id()
  {
    return this._id;
  }

  public boolean isChargePointEnabled()
  {
    return this.chargePointEnabled;
  }

  public boolean isPriceDiscountEnabled()
  {
    return this.priceDiscountEnabled;
  }

  public void setBook(String paramString)
  {
    this.book = paramString;
  }

  public void setChargePoint(int paramInt)
  {
    this.chargePoint = paramInt;
  }

  public void setChargePointEnabled(boolean paramBoolean)
  {
    this.chargePointEnabled = paramBoolean;
  }

  public void setEndTime(String paramString)
  {
    this.endTime = paramString;
  }

  public void setPlatforms(List<String> paramList)
  {
    this.platforms = paramList;
  }

  public void setPriceDiscount(float paramFloat)
  {
    this.priceDiscount = paramFloat;
  }

  public void setPriceDiscountEnabled(boolean paramBoolean)
  {
    this.priceDiscountEnabled = paramBoolean;
  }

  public void setStartTime(String paramString)
  {
    this.startTime = paramString;
  }

  public void set_id(String paramString)
  {
    this._id = paramString;
  }
}
