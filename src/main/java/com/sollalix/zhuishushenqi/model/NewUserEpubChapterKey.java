package com.sollalix.zhuishushenqi.model;

import java.util.List;

public class NewUserEpubChapterKey
{
  private boolean ok;
  private List<NewUserEpubChapterKey.ChaptersBean> chapters;

  public boolean isOk()
  {
    return this.ok;
  }

  public List<NewUserEpubChapterKey.ChaptersBean> getChapters()
  {
    return this.chapters;
  }

  public static class ChaptersBean
  {
    private int order;
    private String key;

    public int getOrder()
    {
      return this.order;
    }

    public String getKey()
    {
      return this.key;
    }
  }
}
