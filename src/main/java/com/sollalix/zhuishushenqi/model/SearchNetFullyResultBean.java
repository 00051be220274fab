/*
 * Holds a search result page: an ok flag, an int total and a list of DataBean entries. Each
 * DataBean has an id, title, author, category, cover path and three time fields. The only computed
 * value is getFullCover, which builds an image address from the shared base in ApiService.
 */
package com.sollalix.zhuishushenqi.model;

import com.sollalix.zhuishushenqi.api.ApiService;

import java.util.List;

public class SearchNetFullyResultBean
{
  private List<DataBean> data;
  private boolean ok;
  /**
   * total is kept apart from data and is not derived from it, so it can differ from data.size().
   */
  private int total;

  public List<DataBean> getData()
  {
    return this.data;
  }

  public int getTotal()
  {
    return this.total;
  }

  public boolean isOk() {
    return this.ok;
  }

  public void setData(List<DataBean> paramList) {
    this.data = paramList;
  }

  public void setOk(boolean paramBoolean) {
    this.ok = paramBoolean;
  }

  public void setTotal(int paramInt) {
    this.total = paramInt;
  }

  public static class DataBean
  {
    private String CreateTime;
    /**
     * CancelTime and UpdateTime are typed Object, so callers must check the runtime type before
     * using them. CreateTime, by contrast, is a String.
     */
    private Object CancelTime;
    private Object UpdateTime;
    private String _id;
    private String author;
    private String category;
    private String cover;
    private String title;

    public String getAuthor()
    {
      return this.author;
    }

    public Object getCancelTime()
    {
      return this.CancelTime;
    }

    public String getCategory()
    {
      return this.category;
    }

    public String getCover()
    {
      return this.cover;
    }

    public String getCreateTime() {
      return this.CreateTime;
    }

    /**
     * Joins ApiService.staticsImageBase, the raw cover and the fixed suffix "-coverxxl". For a
     * cover of "/c/1.jpg" the result is the base followed by "/c/1.jpg-coverxxl". A null cover
     * puts the text "null" in the middle, because string concatenation turns null into "null".
     */
    public String getFullCover() {
      return ApiService.staticsImageBase + this.cover + "-coverxxl";
    }

    public String getTitle() {
      return this.title;
    }

    public Object getUpdateTime() {
      return this.UpdateTime;
    }

    public String get_id() {
      return this._id;
    }

    public void setAuthor(String paramString) {
        this.author = paramString;
    }

    public void setCancelTime(Object paramObject) {
        this.CancelTime = paramObject;
    }

    public void setCategory(String paramString) {
        this.category = paramString;
    }

    public void setCover(String paramString) {
        this.cover = paramString;
    }

    public void setCreateTime(String paramString) {
        this.CreateTime = paramString;
    }

    public void setTitle(String paramString) {
        this.title = paramString;
    }

    public void setUpdateTime(Object paramObject) {
        this.UpdateTime = paramObject;
    }

    public void set_id(String paramString) {
        this._id = paramString;
    }
  }
}
