package com.sollalix.zhuishushenqi.model.baseweb;

public class GenderBean
{
  private String gender;

  public String getGender()
  {
    return this.gender;
  }
}
