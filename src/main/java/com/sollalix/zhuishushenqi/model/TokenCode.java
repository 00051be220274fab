/*
 * Common status fields for server responses: a string code, a numeric error code, a message and a
 * review flag. TimelineResult, Topic and TweetsResult extend it.
 */
package com.sollalix.zhuishushenqi.model;

public class TokenCode
{
  public String code;
  public int eCode;
  private String message;
  private boolean ugcExamine;
  
  public String getCode()
  {
    return this.code;
  }
  
  public int getEcode()
  {
    return this.eCode;
  }
  
  public String getMessage()
  {
    return this.message;
  }
  
  /**
   * True only when eCode is exactly 1003. An unset eCode is 0, so this returns false by default.
   */
  public boolean isBalanceNotEnough()
  {
    return this.eCode == 1003;
  }
  
  public boolean isUgcExamine()
  {
    return this.ugcExamine;
  }
  
  public void setCode(String code)
  {
    this.code = code;
  }
  
  public void setEcode(int eCode)
  {
    this.eCode = eCode;
  }
  
  public void setMessage(String message)
  {
    this.message = message;
  }
  
  public void setUgcExamine(boolean ugcExamine)
  {
    this.ugcExamine = ugcExamine;
  }
}
