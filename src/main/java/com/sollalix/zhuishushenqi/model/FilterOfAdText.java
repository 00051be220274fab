/*
 * Holds filter rules in two forms: plain strings in str and start/end marker pairs in reg. Both
 * are public fields, and the getters return the same list objects.
 */
package com.sollalix.zhuishushenqi.model;

import java.util.ArrayList;

public class FilterOfAdText
{
  public ArrayList<FilterTextRegualer> reg;
  public ArrayList<String> str;

  public ArrayList<FilterTextRegualer> getReg()
  {
    return this.reg;
  }

  public ArrayList<String> getStr()
  {
    return this.str;
  }

  public void setReg(ArrayList<FilterTextRegualer> paramArrayList)
  {
    this.reg = paramArrayList;
  }

  public void setStr(ArrayList<String> paramArrayList)
  {
    this.str = paramArrayList;
  }

  /**
   * Static nested class, so it can be created without a FilterOfAdText; each instance pairs a
   * start marker string with an end marker string.
   */
  public static class FilterTextRegualer
  {
    public String end;
    public String start;
  }
}
