/*
 * Serializable record for one downloadable chapter item: image URL, status string, toc id, chapter
 * id and an integer index. DownloadItemInfoDao builds instances from cursor rows through the first
 * constructor and writes them back through the getters. Each String getter turns a null field into
 * an empty string, so code reading through getters cannot tell an unset field from an empty one.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

import java.io.Serializable;

public class DownloadItemInfo implements Serializable {

  /**
   * A fixed id lets serialized instances stay readable while the field set remains compatible.
   */
  private static final long serialVersionUID = 6551859725231318816L;
  public String imageUrl;
  public String downStatus;
  public String tocId;
  public int index;
  public String chapterId;

  public DownloadItemInfo(String imageUrl, String downStatus, String tocId, int index,
      String chapterId) {
    this.imageUrl = imageUrl;
    this.downStatus = downStatus;
    this.tocId = tocId;
    this.index = index;
    this.chapterId = chapterId;
  }

  /**
   * Takes the same fields as the constructor above, but with chapterId and index swapped in the
   * parameter list, so callers must match argument positions to the overload they pick.
   */
  public DownloadItemInfo(String imageUrl, String downStatus, String tocId, String chapterId,
      int index) {
    this.imageUrl = imageUrl;
    this.downStatus = downStatus;
    this.tocId = tocId;
    this.chapterId = chapterId;
    this.index = index;
  }

  public DownloadItemInfo() {
  }

  public String getChapterId() {
    return this.chapterId == null ? "" : this.chapterId;
  }

  public String getDownStatus() {
    return this.downStatus == null ? "" : this.downStatus;
  }

  public String getImageUrl() {
    return this.imageUrl == null ? "" : this.imageUrl;
  }

  public int getIndex() {
    return this.index;
  }

  public String getTocId() {
    return this.tocId == null ? "" : this.tocId;
  }

  public void setChapterId(String chapterId) {
    this.chapterId = chapterId;
  }

  public void setDownStatus(String downStatus) {
    this.downStatus = downStatus;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public void setIndex(int index) {
    this.index = index;
  }

  public void setTocId(String tocId) {
    this.tocId = tocId;
  }
}
