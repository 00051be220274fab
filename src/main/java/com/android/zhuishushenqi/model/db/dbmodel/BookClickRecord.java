/*
 * Plain record of a book id, a day string and a sent flag, whose string getters turn null into an
 * empty string.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

public class BookClickRecord {
  public String book_id;
  public String today_time;
  /**
   * Stays false when the no-argument constructor is used.
   */
  public boolean send_status = false;

  public BookClickRecord(String book_id, String today_time, boolean send_status) {
    this.book_id = book_id;
    this.today_time = today_time;
    this.send_status = send_status;
  }

  public BookClickRecord() {
  }

  public String getBook_id() {
    // Returns "" instead of null, although the public field itself can still hold null.
    if (this.book_id == null)
      return ""; 
    return this.book_id;
  }
  
  public boolean getSend_status() {
    return this.send_status;
  }
  
  public String getToday_time() {
    if (this.today_time == null)
      return ""; 
    return this.today_time;
  }
  
  /**
   * isSendStatus, getSend_status and isSend_status all read the same field, and both setters write
   * it.
   */
  public boolean isSendStatus() {
    return this.send_status;
  }
  
  public void setBook_id(String book_id) {
    this.book_id = book_id;
  }
  
  public void setSendStatus(boolean sendStatus) {
    this.send_status = sendStatus;
  }
  
  public void setToday_time(String todayTime) {
    this.today_time = todayTime;
  }

  public boolean isSend_status() {
      return this.send_status;
  }

  public void setSend_status(boolean sendStatus) {
      this.send_status = sendStatus;
  }
}
