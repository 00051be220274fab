package com.sollalix.zhuishushenqi.model;

import java.util.List;

public class SearchListModel
{
  private List<SearchListModel.BookList> ugcbooklists;

  public List<SearchListModel.BookList> getUgcbooklists()
  {
    return this.ugcbooklists;
  }

  public static class BookList
  {
    private String title;
    private String _id;

    public String get_id()
    {
      return this._id;
    }

    public String getTitle()
    {
      return this.title;
    }
  }
}
