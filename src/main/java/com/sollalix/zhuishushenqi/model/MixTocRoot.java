package com.sollalix.zhuishushenqi.model;

/**
 * The answer to a request for a mixed table of contents.
 */
public class MixTocRoot
{
  private boolean ok;
  private Toc mixToc;

  public boolean isOk()
  {
    return this.ok;
  }

  public Toc getMixToc()
  {
    return this.mixToc;
  }
}
