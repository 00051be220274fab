/*
 * Minimal response holding a success flag and a single integer count, each read and written
 * through accessors.
 */
package com.sollalix.zhuishushenqi.model;

public class TopicCount
{
  private int count;
  private boolean ok;
  
  public int getCount()
  {
    return this.count;
  }
  
  public boolean isOk()
  {
    return this.ok;
  }
  
  public void setCount(int count)
  {
    this.count = count;
  }
  
  public void setOk(boolean ok)
  {
    this.ok = ok;
  }
}
