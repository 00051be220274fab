package com.sollalix.zhuishushenqi.model;

/**
 * The answer to a request for the user's private QR code: the image url in result.
 */
public class PrivateQRCodeModel
{
  private boolean ok;
  private String result;

  public boolean isOk()
  {
    return this.ok;
  }

  public String getResult()
  {
    return this.result;
  }
}
