package com.sollalix.zhuishushenqi.model;

public class ChapterCommentSwitch
{
  private boolean sucess;
  private int info;

  public boolean isSucess()
  {
    return this.sucess;
  }

  public int getInfo()
  {
    return this.info;
  }
}
