package com.sollalix.zhuishushenqi.model;

public class Post
{
  private PostBook book;
  private String title;
  private String content;
  private Author author;

  public PostBook getBook()
  {
    return this.book;
  }

  public String getTitle()
  {
    return this.title;
  }

  public String getContent()
  {
    return this.content;
  }

  public Author getAuthor()
  {
    return this.author;
  }
}
