/*
 * Models a bookshelf top-recommendation response: an ok flag plus one nested recommendation
 * record. That record holds an ad id, a link, an image, a title, a style, a gender value, click
 * and exposure counters, a login flag and a list of recommended books. The class extends
 * ReadingPacketBean, so it also carries whatever fields that class defines. The ok flag has a
 * reader but no setter. The outer record's data field is reached through getRecommendData and
 * setRecommendData, not through accessors named after the field.
 */
package com.sollalix.zhuishushenqi.model;

import com.sollalix.zhuishushenqi.model.bookshelf.BookShelfEmptyRecommendBean;

import java.util.List;

public class BookShelfTopRecommendBookResponse extends ReadingPacketBean
{
  private boolean ok;
  private RecommendActivityBean data;

  /**
   * Returns null until setRecommendData has been called.
   */
  public RecommendActivityBean getRecommendData()
  {
    return this.data;
  }

  public void setRecommendData(RecommendActivityBean data)
  {
    this.data = data;
  }

  public static class RecommendActivityBean
  {
    private String _id;
    private String adid;
    /**
     * No empty default: this list stays null until setBook is called, so callers iterating getBook
     * must handle null.
     */
    private List<BookShelfEmptyRecommendBean> book;
    /**
     * Plain counters with no range check; they are stored and returned unchanged.
     */
    private int click;
    private int exposure;
    private String gender;
    private String image;
    private boolean isLogin;
    private String link;
    private String style;
    private String title;

    public String getAdid()
    {
      return this.adid;
    }

    public List<BookShelfEmptyRecommendBean> getBook()
    {
      return this.book;
    }

    public int getClick()
    {
      return this.click;
    }

    public int getExposure()
    {
      return this.exposure;
    }

    public String getGender()
    {
      return this.gender;
    }

    public String getImage()
    {
      return this.image;
    }

    public String getLink()
    {
      return this.link;
    }

    public String getStyle()
    {
      return this.style;
    }

    public String getTitle()
    {
      return this.title;
    }

    public String get_id()
    {
      return this._id;
    }

    public boolean isLogin()
    {
      return this.isLogin;
    }

    public void setAdid(String adid)
    {
      this.adid = adid;
    }

    public void setBook(List<BookShelfEmptyRecommendBean> book)
    {
      this.book = book;
    }

    public void setClick(int click)
    {
      this.click = click;
    }

    public void setExposure(int exposure)
    {
      this.exposure = exposure;
    }

    public void setGender(String gender)
    {
      this.gender = gender;
    }

    public void setImage(String image)
    {
      this.image = image;
    }

    public void setLink(String link)
    {
      this.link = link;
    }

    /**
     * Writes the isLogin field; the matching reader is isLogin(), not getLogin.
     */
    public void setLogin(boolean isLogin)
    {
      this.isLogin = isLogin;
    }

    public void setStyle(String style)
    {
      this.style = style;
    }

    public void setTitle(String title)
    {
      this.title = title;
    }

    public void set_id(String id)
    {
      this._id = id;
    }
  }

  public boolean isOk()
  {
    return this.ok;
  }
}
