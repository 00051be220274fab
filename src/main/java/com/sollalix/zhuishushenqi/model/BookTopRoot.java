/*
 * Extends Root with a favorite record holding a bookID, a tocID and a checksum as strings. The
 * favorite field is public, so it can be read or replaced directly as well as through getFavorite.
 */
package com.sollalix.zhuishushenqi.model;

public class BookTopRoot extends Root
{
  public BookTopRoot.Favorite favorite;

  public BookTopRoot.Favorite getFavorite()
  {
    return this.favorite;
  }

  public static class Favorite
  {
    private String bookID;
    private String checksum;
    private String tocID;

    public String getBookID()
    {
      return this.bookID;
    }

    public String getChecksum()
    {
      return this.checksum;
    }

    public String getTocID()
    {
      return this.tocID;
    }

    public void setBookID(String bookID)
    {
      this.bookID = bookID;
    }

    public void setChecksum(String checksum)
    {
      this.checksum = checksum;
    }

    public void setTocID(String tocID)
    {
      this.tocID = tocID;
    }
  }
}
