/*
 * Response listing book ids with post counts. getBooks replaces any null slots before returning
 * the array, so callers can read every element without checking for null.
 */
package com.sollalix.zhuishushenqi.model;

public class TopicSummary
{
  private TopicSummaryBook[] books;
  private boolean ok;
  
  public TopicSummaryBook[] getBooks()
  {
    // Fills null slots in place in the stored array: [a, null] becomes [a, placeholder], where the
    // placeholder has an empty id and a postCount of 0. Later calls find no nulls and change
    // nothing. books must already be set, because books.length is read here.
    for (int i = 0; i < this.books.length; i++) {
      if (this.books[i] == null)
      {
        this.books[i] = new TopicSummaryBook();
        this.books[i].set_id("");
      }
    }
    return this.books;
  }
  
  public boolean isOk()
  {
    return this.ok;
  }
  
  public void setBooks(TopicSummaryBook[] books)
  {
    this.books = books;
  }
  
  public void setOk(boolean ok)
  {
    this.ok = ok;
  }
  
  public class TopicSummaryBook
  {
    private int postCount;
    private String _id;
    
    public TopicSummaryBook() {}
    
    public int getPostCount()
    {
      return this.postCount;
    }
    
    public String get_id()
    {
      return this._id;
    }
    
    public void setPostCount(int postCount)
    {
      this.postCount = postCount;
    }
    
    public void set_id(String id)
    {
      this._id = id;
    }
  }
}
