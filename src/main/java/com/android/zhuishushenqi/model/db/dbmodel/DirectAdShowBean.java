/*
 * Plain data holder for one row of the directad_show table, filled and read by DirectAdShowBeanDao
 * through the constructor, getters and setters.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

import java.util.Date;

public class DirectAdShowBean {
  public String advertid;
  public String adposition;
  /**
   * A text value kept apart from created; the DAO stores it exactly as given, without parsing.
   */
  public String date;
  /**
   * The column is NOT NULL and always bound, so a bean built with the no-arg constructor stores 0.
   */
  public int showNum;
  /**
   * Stored as epoch milliseconds in an INTEGER column, and a null value becomes SQL NULL.
   */
  public Date created;

  public DirectAdShowBean() {
  }

  public DirectAdShowBean(String advertid, String adposition, String date, int showNum, Date created) {
    this.advertid = advertid;
    this.adposition = adposition;
    this.date = date;
    this.showNum = showNum;
    this.created = created;
  }

  public String getAdposition() {
    return adposition;
  }

  public String getAdvertid() {
    return advertid;
  }

  public Date getCreated() {
    return created;
  }

  public String getDate() {
    return date;
  }

  public int getShowNum() {
    return showNum;
  }

  public void setAdposition(String adposition) {
    this.adposition = adposition;
  }

  public void setAdvertid(String advertid) {
    this.advertid = advertid;
  }

  public void setCreated(Date created) {
    this.created = created;
  }

  public void setDate(String date) {
    this.date = date;
  }

  public void setShowNum(int showNum) {
    this.showNum = showNum;
  }
}
