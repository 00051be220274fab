package com.sollalix.zhuishushenqi.model;

public class NewBookHelpFirstBean
{
  private boolean ok;
  private String info;

  public boolean isOk()
  {
    return this.ok;
  }

  public String getInfo()
  {
    return this.info;
  }
}
