/*
 * Bare public holder of an ok flag and one ShelfMsg.
 */
package com.sollalix.zhuishushenqi.model;

public class ShelfMsgRoot
{
  public ShelfMsg message;
  public boolean ok;
}
