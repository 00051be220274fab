package com.sollalix.zhuishushenqi.model.BookList;

import java.util.List;

public class MyBooKListDataModel
{
  private boolean ok;
  private List<BookListDetailModel.DataBean> data;
  private int total;

  public boolean isOk()
  {
    return this.ok;
  }

  public List<BookListDetailModel.DataBean> getData()
  {
    return this.data;
  }

  public int getTotal()
  {
    return this.total;
  }
}
