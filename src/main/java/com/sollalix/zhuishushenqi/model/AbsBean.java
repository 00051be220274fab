package com.sollalix.zhuishushenqi.model;

/**
 * Base of the server's answers that carry an "ok" flag.
 */
public class AbsBean
{
  protected boolean ok;

  public boolean isOk()
  {
    return this.ok;
  }

  public void setOk(boolean ok)
  {
    this.ok = ok;
  }
}
