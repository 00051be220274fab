/*
 * Plain holder pairing a table-of-contents id and a host name with an integer count, with one
 * getter and setter per field.
 */
package com.sollalix.zhuishushenqi.model;

public class TocDownloadSummary
{
  private int count;
  private String hostName;
  private String tocId;
  
  public int getCount()
  {
    return this.count;
  }
  
  public String getHostName()
  {
    return this.hostName;
  }
  
  public String getTocId()
  {
    return this.tocId;
  }
  
  public void setCount(int count)
  {
    this.count = count;
  }
  
  public void setHostName(String hostName)
  {
    this.hostName = hostName;
  }
  
  public void setTocId(String tocId)
  {
    this.tocId = tocId;
  }
}
