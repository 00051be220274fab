package com.sollalix.zhuishushenqi.model;

import java.util.List;

public class RecommendUgcRoot
{
  private RecommendUgcRoot.RecommendUGC[] booklists;

  public RecommendUgcRoot.RecommendUGC[] getBooklists()
  {
    return this.booklists;
  }

  public static class RecommendUGC
  {
    private String id;
    private String desc;
    private int collectorCount;
    private int bookCount;
    private String author;
    private String title;
    private List<String> fullCovers;

    public List<String> getFullCovers()
    {
      return this.fullCovers;
    }

    public String getTitle()
    {
      return this.title;
    }

    public String getAuthor()
    {
      return this.author;
    }

    public int getBookCount()
    {
      return this.bookCount;
    }

    public int getCollectorCount()
    {
      return this.collectorCount;
    }

    public String getDesc()
    {
      return this.desc;
    }

    public String getId()
    {
      return this.id;
    }
  }
}
