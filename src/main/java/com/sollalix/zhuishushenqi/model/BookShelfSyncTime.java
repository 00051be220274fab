/*
 * Carries a bookshelf update timestamp and an ok flag in addition to whatever TokenCode holds,
 * read and written through plain getters and setters with no logic.
 */
package com.sollalix.zhuishushenqi.model;

import java.util.Date;

public class BookShelfSyncTime extends TokenCode
{
  private Date bookshelfUpdated;
  private boolean ok;

  public Date getBookshelfUpdated()
  {
    return this.bookshelfUpdated;
  }

  public boolean isOk()
  {
    return this.ok;
  }

  public void setBookshelfUpdated(Date bookshelfUpdated)
  {
    this.bookshelfUpdated = bookshelfUpdated;
  }

  public void setOk(boolean ok)
  {
    this.ok = ok;
  }
}
