/*
 * Holds a search match response made of an ok flag, a message, a data string and optional extra
 * data whose only field is a book type.
 */
package com.sollalix.zhuishushenqi.model.search;

public class SearchMatchResult {

  private String data;
  private ExtraData extraData;
  private String msg;
  private boolean ok;
  /**
   * Returns "" when extraData is absent, so callers need no null check for the wrapper. A present
   * ExtraData can still give a null bookType.
   */
  public String getBookType() {

    if (extraData != null)
      return this.extraData.getBookType();
    return "";
  }

  public String getData() {
    return this.data;
  }

  public String getMsg() {
    return this.msg;
  }

  public boolean isOk() {
    return this.ok;
  }

  public void setData(String paramString) {
    this.data = paramString;
  }

  public void setMsg(String paramString) {
    this.msg = paramString;
  }

  public void setOk(boolean paramBoolean) {
    this.ok = paramBoolean;
  }

  public static class ExtraData {
    private String bookType;
    public String getBookType() {
      return this.bookType;
    }
  }

}
