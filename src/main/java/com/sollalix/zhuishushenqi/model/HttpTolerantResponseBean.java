package com.sollalix.zhuishushenqi.model;

public class HttpTolerantResponseBean
{
  private int status;

  public int getStatus()
  {
    return this.status;
  }
}
