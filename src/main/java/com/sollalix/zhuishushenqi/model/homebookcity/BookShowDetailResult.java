package com.sollalix.zhuishushenqi.model.homebookcity;

import java.util.List;

/**
 * A book's first chapters, shown on the book city's recommendation card.
 */
public class BookShowDetailResult
{
  private boolean ok;
  private DataBean data;

  public boolean isOk()
  {
    return this.ok;
  }

  public DataBean getData()
  {
    return this.data;
  }

  public static class DataBean
  {
    private List<ChaptersBean> chapters;

    public List<ChaptersBean> getChapters()
    {
      return this.chapters;
    }

    public static class ChaptersBean
    {
      private String title;
      private String content;

      public String getTitle()
      {
        return this.title;
      }

      public String getContent()
      {
        return this.content;
      }
    }
  }
}
