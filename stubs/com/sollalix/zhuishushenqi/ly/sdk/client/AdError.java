// Stand-in for the JH ad client SDK (not served by any reachable registry): no ads; every load reports an error to its listener.
package com.sollalix.zhuishushenqi.ly.sdk.client;

public class AdError
{
  private final int errorCode;
  private final String errorMessage;

  public AdError(int errorCode, String errorMessage)
  {
    this.errorCode = errorCode;
    this.errorMessage = errorMessage;
  }

  public int getErrorCode()
  {
    return this.errorCode;
  }

  public String getErrorMessage()
  {
    return this.errorMessage;
  }

  @Override
  public String toString()
  {
    return "AdError{" + this.errorCode + ", " + this.errorMessage + "}";
  }
}
