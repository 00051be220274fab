/*
 * Holds a response with a list of BookShelfEmptyRecommendBean entries, a total count and an ok
 * flag, layered on ReadingPacketBean.
 */
package com.sollalix.zhuishushenqi.model;

import com.sollalix.zhuishushenqi.model.bookshelf.BookShelfEmptyRecommendBean;

import java.util.List;

public class ReaderRecommendBookResponse extends ReadingPacketBean {
  /**
   * Has a getter but no setter, and because it is private, neither the superclass nor a subclass
   * can assign it.
   */
  private boolean ok;
    private List<BookShelfEmptyRecommendBean> data;
    /**
     * Stored apart from data, so it need not equal data.size().
     */
    private int total;

    public List<BookShelfEmptyRecommendBean> getData() {
        return this.data;
    }

    public int getTotal() {
        return this.total;
    }

    public void setData(List<BookShelfEmptyRecommendBean> data) {
        this.data = data;
    }

    public void setTotal(int total) {
        this.total = total;
    }

  public boolean isOk()
  {
    return this.ok;
  }
}
