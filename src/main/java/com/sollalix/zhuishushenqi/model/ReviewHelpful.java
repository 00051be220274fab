/*
 * Serializable pair of int tallies, yes and no, read and written through plain accessors; both
 * start at zero.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;

public class ReviewHelpful
  implements Serializable
{
  private int no;
  private int yes;

  public int getNo()
  {
    return this.no;
  }

  public int getYes()
  {
    return this.yes;
  }

  public void setNo(int paramInt)
  {
    this.no = paramInt;
  }

  public void setYes(int paramInt)
  {
    this.yes = paramInt;
  }
}
