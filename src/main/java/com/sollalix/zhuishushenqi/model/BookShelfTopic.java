/*
 * Holds one bookshelf topic entry: a book id, a cover string, a title and a post count. Each is
 * read and written through a plain getter and setter pair, and no field has a default beyond
 * Java's null and zero.
 */
package com.sollalix.zhuishushenqi.model;

public class BookShelfTopic
{
  private String bookId;
  private String fullCover;
  private int postCount;
  private String title;

  public String getBookId()
  {
    return this.bookId;
  }

  public String getFullCover()
  {
    return this.fullCover;
  }

  public int getPostCount()
  {
    return this.postCount;
  }

  public String getTitle()
  {
    return this.title;
  }

  public void setBookId(String bookId)
  {
    this.bookId = bookId;
  }

  public void setFullCover(String fullCover)
  {
    this.fullCover = fullCover;
  }

  public void setPostCount(int postCount)
  {
    this.postCount = postCount;
  }

  public void setTitle(String title)
  {
    this.title = title;
  }
}
