package com.sollalix.zhuishushenqi.model;

public class NewUserAttribute
{
  private LikeCate likeCate;
  private String sex;
  private boolean postGender;
  private boolean postLikeCate;

  public void setLikeCate(LikeCate likeCate)
  {
    this.likeCate = likeCate;
  }

  public void setSex(String sex)
  {
    this.sex = sex;
  }

  public LikeCate getLikeCate()
  {
    return this.likeCate;
  }

  public String getSex()
  {
    return this.sex;
  }

  public boolean isPostGender()
  {
    return this.postGender;
  }

  public boolean isPostLikeCate()
  {
    return this.postLikeCate;
  }
}
