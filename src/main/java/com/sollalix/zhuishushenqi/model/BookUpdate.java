/*
 * Describes the update state of one book: its id, author, last chapter title, chapter count,
 * update time, a buytype number and several boolean flags. Every accessor except isAdvertRead
 * returns or stores its field unchanged. toString builds a single-line summary of all the fields.
 */
package com.sollalix.zhuishushenqi.model;

import java.util.Date;

public class BookUpdate
{
  /**
   * The underscore-prefixed flags _gg, _le, _mm and _ss carry no logic here; each is stored and
   * returned unchanged through its is_ and set_ pair.
   */
  private boolean _gg;
  private String _id;
  private boolean _le;
  private boolean _mm;
  private boolean _ss;
  private boolean advertRead;
  private String author;
  /**
   * Plain int with no range check; this class attaches no meaning to its values.
   */
  private int buytype;
  private int chaptersCount;
  private String lastChapter;
  /**
   * Stays null until set; toString then prints updated=null.
   */
  private Date updated;

  public String getAuthor()
  {
    return this.author;
  }

  public int getBuytype()
  {
    return this.buytype;
  }

  public int getChaptersCount()
  {
    return this.chaptersCount;
  }

  public String getLastChapter()
  {
    return this.lastChapter;
  }

  public Date getUpdated()
  {
    return this.updated;
  }

  public String get_id()
  {
    return this._id;
  }

  // The stored flag is ignored; this always reports false.
  public boolean isAdvertRead()
  {
    boolean advertRead = this.advertRead;
    return false;
  }

  public boolean is_gg()
  {
    return this._gg;
  }

  public boolean is_le()
  {
    return this._le;
  }

  public boolean is_mm()
  {
    return this._mm;
  }

  public boolean is_ss()
  {
    return this._ss;
  }

  public void setAdvertRead(boolean advertRead)
  {
    this.advertRead = advertRead;
  }

  public void setAuthor(String author)
  {
    this.author = author;
  }

  public void setBuytype(int buytype)
  {
    this.buytype = buytype;
  }

  public void setChaptersCount(int chaptersCount)
  {
    this.chaptersCount = chaptersCount;
  }

  public void setLastChapter(String lastChapter)
  {
    this.lastChapter = lastChapter;
  }

  public void setUpdated(Date updated)
  {
    this.updated = updated;
  }

  public void set_gg(boolean gg)
  {
    this._gg = gg;
  }

  public void set_id(String id)
  {
    this._id = id;
  }

  public void set_le(boolean le)
  {
    this._le = le;
  }

  public void set_mm(boolean mm)
  {
    this._mm = mm;
  }

  public void set_ss(boolean ss)
  {
    this._ss = ss;
  }

  public String toString()
  {
    // Reads the fields directly, so a null string prints as the text null inside the quotes, for
    // example _id='null'.
    return "BookUpdate{_id='" + this._id + '\'' + ", lastChapter='" + this.lastChapter + '\'' + ", updated=" + this.updated + ", chaptersCount=" + this.chaptersCount + ", author='" + this.author + '\'' + ", _le=" + this._le + ", _ss=" + this._ss + ", _mm=" + this._mm + ", advertRead=" + this.advertRead + ", buytype=" + this.buytype + ", _gg=" + this._gg + '}';
  }
}
