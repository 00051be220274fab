/*
 * Overrides the major and minor category accessors of BookSummary so that they read and write two
 * fields declared in this class. Calls made through a BookSummary reference therefore reach these
 * fields.
 */
package com.sollalix.zhuishushenqi.model;

public class CategoryBook extends BookSummary
{
  private String majorCate;
  private String minorCate;

  @Override
  public String getMajorCate()
  {
    return this.majorCate;
  }

  @Override
  public String getMinorCate()
  {
    return this.minorCate;
  }

  @Override
  public void setMajorCate(String majorCate)
  {
    this.majorCate = majorCate;
  }

  @Override
  public void setMinorCate(String minorCate)
  {
    this.minorCate = minorCate;
  }
}
