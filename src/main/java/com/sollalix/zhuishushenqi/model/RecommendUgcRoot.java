package com.sollalix.zhuishushenqi.model;

public class RecommendUgcRoot
{
  private RecommendUgcRoot.RecommendUGC[] booklists;

  public RecommendUgcRoot.RecommendUGC[] getBooklists()
  {
    return this.booklists;
  }

  public static class RecommendUGC
  {
  }
}
