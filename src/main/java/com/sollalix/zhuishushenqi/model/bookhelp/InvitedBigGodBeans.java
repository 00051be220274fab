package com.sollalix.zhuishushenqi.model.bookhelp;

import java.util.List;

public class InvitedBigGodBeans
{
  private boolean ok;
  private List<InvitedBigGodBeans.InvitedBigGod> data;

  public boolean isOk()
  {
    return this.ok;
  }

  public List<InvitedBigGodBeans.InvitedBigGod> getData()
  {
    return this.data;
  }

  public static class InvitedBigGod
  {
  }
}
