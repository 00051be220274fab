/*
 * Serializable table of contents for a book, holding identifiers, source and host details, and an
 * array of ChapterLink entries, all behind plain getters and setters. The realChapter flag starts
 * true. toString reports only the id, the book and the chapter host list.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;
import java.util.Arrays;

public class Toc
  implements Serializable
{
  /**
   * Fixed serialization id, so objects written by Java serialization stay readable as long as this
   * value is unchanged.
   */
  private static final long serialVersionUID = -3277489999990478661L;
  private String _id;
  private String book;
  private String cbid;
  private String[] chapterHost;
  private ChapterLink[] chapters;
  private String enSource;
  private String host;
  private String link;
  private String msg;
  private String name;
  /**
   * Defaults to true for every new Toc until setRealChapter changes it.
   */
  private boolean realChapter = true;
  private String updated;
  
  public String getBook()
  {
    return this.book;
  }
  
  public String getCbid()
  {
    return this.cbid;
  }
  
  public String[] getChapterHost()
  {
    return this.chapterHost;
  }
  
  public ChapterLink[] getChapters()
  {
    return this.chapters;
  }
  
  public String getEnSource()
  {
    return this.enSource;
  }
  
  public String getHost()
  {
    return this.host;
  }
  
  public String getLink()
  {
    return this.link;
  }
  
  public String getMsg()
  {
    return this.msg;
  }
  
  /**
   * Returns the stored name, or null when none was set.
   */
  public String getName()
  {
    if (this.name != null) {
      return this.name;
    }
    return null;
  }
  
  public String getUpdated()
  {
    return this.updated;
  }
  
  public String get_id()
  {
    return this._id;
  }
  
  public boolean isRealChapter()
  {
    return this.realChapter;
  }
  
  public void setBook(String book)
  {
    this.book = book;
  }
  
  public void setCbid(String cbid)
  {
    this.cbid = cbid;
  }
  
  public void setChapterHost(String[] chapterHost)
  {
    this.chapterHost = chapterHost;
  }
  
  public void setChapters(ChapterLink[] chapters)
  {
    this.chapters = chapters;
  }
  
  public void setEnSource(String enSource)
  {
    this.enSource = enSource;
  }
  
  public void setHost(String host)
  {
    this.host = host;
  }
  
  public void setLink(String link)
  {
    this.link = link;
  }
  
  public void setMsg(String msg)
  {
    this.msg = msg;
  }
  
  public void setName(String name)
  {
    this.name = name;
  }
  
  public void setRealChapter(boolean realChapter)
  {
    this.realChapter = realChapter;
  }
  
  public void setUpdated(String updated)
  {
    this.updated = updated;
  }
  
  public void set_id(String id)
  {
    this._id = id;
  }
  
  public String toString()
  {
    // Arrays.toString prints the chapter hosts one by one, or "null" when the array is unset.
    // Other fields, such as chapters and link, are left out of the text.
    return "Toc{_id='" + this._id + '\'' + ", book='" + this.book + '\'' + ", chapterHost=" + Arrays.toString(this.chapterHost) + '}';
  }
}
