/*
 * Bare public holder of an ok flag and one Review.
 */
package com.sollalix.zhuishushenqi.model;

public class ReviewHistory
{
  public boolean ok;
  public Review review;
}
