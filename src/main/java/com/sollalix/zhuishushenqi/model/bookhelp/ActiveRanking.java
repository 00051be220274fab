package com.sollalix.zhuishushenqi.model.bookhelp;

import com.sollalix.zhuishushenqi.model.ActiveUserSet;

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
