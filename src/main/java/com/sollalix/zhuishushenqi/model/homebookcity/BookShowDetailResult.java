package com.sollalix.zhuishushenqi.model.homebookcity;

public class BookShowDetailResult
{
  private boolean ok;
  private String data;

  public boolean isOk()
  {
    return this.ok;
  }

  public String getData()
  {
    return this.data;
  }

  public static class DataBean
  {
  }
}
