/*
 * Extends Root with one public BookSummary, prom, which getProm also returns.
 */
package com.sollalix.zhuishushenqi.model;

public class SearchPromRoot extends Root
{
  public BookSummary prom;

  public BookSummary getProm()
  {
    return this.prom;
  }
}
