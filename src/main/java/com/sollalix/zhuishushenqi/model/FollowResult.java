/*
 * Two booleans, ok and followed, with accessors; both default to false, so a field that was never
 * set reads as false.
 */
package com.sollalix.zhuishushenqi.model;

public class FollowResult
{
  private boolean followed;
  private boolean ok;

  public boolean isFollowed()
  {
    return this.followed;
  }

  public boolean isOk()
  {
    return this.ok;
  }

  public void setFollowed(boolean paramBoolean)
  {
    this.followed = paramBoolean;
  }

  public void setOk(boolean paramBoolean)
  {
    this.ok = paramBoolean;
  }
}
