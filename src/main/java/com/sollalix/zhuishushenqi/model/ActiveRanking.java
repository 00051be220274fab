package com.sollalix.zhuishushenqi.model;

import java.util.List;

public class ActiveRanking
{
  private boolean ok;
  private ActiveUserSet users;

  public boolean isOk()
  {
    return this.ok;
  }

  public ActiveUserSet getUsers()
  {
    return this.users;
  }
}
