/*
 * Holds one page of post search results: an ok flag, an int total and an ArrayList of SearchPost
 * entries. Each SearchPost carries the post's id, Author, block, book, title, content, type,
 * state, created and updated strings, its comment and like counts, and a HighLight. Every member
 * is stored and returned as given by plain accessors.
 */
package com.sollalix.zhuishushenqi.model;

import java.util.ArrayList;

public class SearchPostModel
{
  private boolean ok;
  /**
   * Declared as ArrayList rather than List, so setPosts accepts only an ArrayList. getPosts hands
   * back that same list object rather than a copy.
   */
  private ArrayList<SearchPost> posts;
  /**
   * Not tied to posts.size(); it is set on its own.
   */
  private int total;

  public ArrayList<SearchPost> getPosts()
  {
    return this.posts;
  }

  public int getTotal() {
    return this.total;
  }

  public boolean isOk() {
    return this.ok;
  }

  public void setOk(boolean paramBoolean) {
    this.ok = paramBoolean;
  }

  public void setPosts(ArrayList<SearchPost> paramArrayList) {
    this.posts = paramArrayList;
  }

  public void setTotal(int paramInt) {
    this.total = paramInt;
  }

  /**
   * Inner (non-static) class, so constructing one in Java code needs an enclosing SearchPostModel
   * instance, written as outer.new SearchPost().
   */
  public class SearchPost
  {
    private String _id;
    private Author author;
    private String block;
    private String book;
    /**
     * commentCount and likeCount read as zero when never set.
     */
    private int commentCount;
    private String content;
    /**
     * created and updated stay raw strings; nothing here parses them into dates.
     */
    private String created;
    /**
     * Null until set, so callers must check it before reading from it.
     */
    private HighLight highlight;
    private int likeCount;
    private String state;
    private String title;
    private String type;
    private String updated;

    public SearchPost()
    {
    }

    public Author getAuthor()
    {
      return this.author;
    }

    public String getBlock()
    {
      return this.block;
    }

    public String getBook()
    {
      return this.book;
    }

    public int getCommentCount()
    {
      return this.commentCount;
    }

    public String getContent()
    {
      return this.content;
    }

    public String getCreated()
    {
      return this.created;
    }

    public HighLight getHighlight()
    {
      return this.highlight;
    }

    public int getLikeCount()
    {
      return this.likeCount;
    }

    public String getState()
    {
      return this.state;
    }

    public String getTitle()
    {
      return this.title;
    }

    public String getType()
    {
      return this.type;
    }

    public String getUpdated()
    {
      return this.updated;
    }

    public String get_id()
    {
      return this._id;
    }

    public void setAuthor(Author paramAuthor)
    {
      this.author = paramAuthor;
    }

    public void setBlock(String paramString)
    {
      this.block = paramString;
    }

    public void setBook(String paramString)
    {
      this.book = paramString;
    }

    public void setCommentCount(int paramInt)
    {
      this.commentCount = paramInt;
    }

    public void setContent(String paramString)
    {
      this.content = paramString;
    }

    public void setCreated(String paramString)
    {
      this.created = paramString;
    }

    public void setHighlight(HighLight paramHighLight)
    {
      this.highlight = paramHighLight;
    }

    public void setLikeCount(int paramInt)
    {
      this.likeCount = paramInt;
    }

    public void setState(String paramString)
    {
      this.state = paramString;
    }

    public void setTitle(String paramString)
    {
      this.title = paramString;
    }

    public void setType(String paramString)
    {
      this.type = paramString;
    }

    public void setUpdated(String paramString)
    {
      this.updated = paramString;
    }

    public void set_id(String paramString)
    {
      this._id = paramString;
    }
  }
}
