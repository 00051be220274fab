/*
 * Response with a success flag and the Date the reading record was last updated, each exposed
 * through a getter and setter.
 */
package com.sollalix.zhuishushenqi.model;

import java.util.Date;

public class UpReadRecord
{
  private boolean ok;
  private Date recordUpdated;
  
  public Date getRecordUpdated()
  {
    return this.recordUpdated;
  }
  
  public boolean isOk()
  {
    return this.ok;
  }
  
  public void setOk(boolean ok)
  {
    this.ok = ok;
  }
  
  public void setRecordUpdated(Date recordUpdated)
  {
    this.recordUpdated = recordUpdated;
  }
}
