package com.sollalix.zhuishushenqi.model.baseweb;

public class SyncUserLevelBean
{
  public int level;
}
