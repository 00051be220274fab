/*
 * Plain bean with one name string and two int fields, with a null-safe getter for the name.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

public class DownModelRecord {

  private String font_type_name;
  private int compelete_size;
  private int start_pos;

  public DownModelRecord() {
  }

  /**
   * Arguments come in the order name, start_pos, compelete_size, which differs from the field
   * order above, so positional callers must follow this signature.
   */
  public DownModelRecord(String font_type_name, int start_pos, int compelete_size) {
    this.font_type_name = font_type_name;
    this.start_pos = start_pos;
    this.compelete_size = compelete_size;
  }

  public int getCompelete_size() {
    return compelete_size;
  }

  public String getFont_type_name() {
    // Never returns null: an unset or null name comes back as an empty string, while the field
    // itself still holds null.
    return font_type_name == null ? "" : font_type_name;
  }

  public int getStart_pos() {
    return start_pos;
  }

  public void setCompelete_size(int compelete_size) {
    this.compelete_size = compelete_size;
  }

  public void setFont_type_name(String font_type_name) {
    this.font_type_name = font_type_name;
  }

  public void setStart_pos(int start_pos) {
    this.start_pos = start_pos;
  }
}
