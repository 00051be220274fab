/*
 * Holds seven text fields of one log event and renders them as a single comma-separated line that
 * starts with a timestamp.
 */
package com.ixlefen;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class LogRecord
{
  public String action;
  public String category;
  public String extra1;
  public String extra2;
  public String extra3;
  public String label;
  public String value;
  
  public LogRecord(String category, String action, String label, String value, String extra1, String extra2, String extra3)
  {
    this.category = category;
    this.action = action;
    this.label = label;
    this.value = value;
    this.extra1 = extra1;
    this.extra2 = extra2;
    this.extra3 = extra3;
  }
  
  @Override
  public final String toString()
  {
    // The timestamp is taken when toString runs, not when the record is built.
    SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
    StringBuffer buffer = new StringBuffer(format.format(Calendar.getInstance().getTime()));
    // String concatenation turns a null field into the text null, so the line always has eight
    // fields.
    buffer.append("," + category);
    buffer.append("," + action);
    buffer.append("," + label);
    buffer.append("," + value);
    // Null or empty extras pass through unchanged; for example, a 25-character extra keeps only
    // characters 0 to 19.
    String part;
    // extras are cut to their first 20 characters
    if ((!StringUtils3.isEmpty(extra1)) && (extra1.length() >= 20)) {
      part = extra1.substring(0, 20);
    } else {
      part = extra1;
    }
    buffer.append("," + part);
    if ((!StringUtils3.isEmpty(extra2)) && (extra2.length() >= 20)) {
      part = extra2.substring(0, 20);
    } else {
      part = extra2;
    }
    buffer.append("," + part);
    if ((!StringUtils3.isEmpty(extra3)) && (extra3.length() >= 20)) {
      part = extra3.substring(0, 20);
    } else {
      part = extra3;
    }
    buffer.append("," + part);
    return buffer.toString();
  }
}
