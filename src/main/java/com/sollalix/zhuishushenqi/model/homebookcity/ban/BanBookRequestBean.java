package com.sollalix.zhuishushenqi.model.homebookcity.ban;

public class BanBookRequestBean
{
  private String book;
  private String banReason;
  private String token;
  private String userId;

  public void setBook(String book)
  {
    this.book = book;
  }

  public void setBanReason(String banReason)
  {
    this.banReason = banReason;
  }

  public void setToken(String token)
  {
    this.token = token;
  }

  public void setUserId(String userId)
  {
    this.userId = userId;
  }
}
