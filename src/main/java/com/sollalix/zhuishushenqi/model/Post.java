package com.sollalix.zhuishushenqi.model;

public class Post
{
  private PostBook book;

  public PostBook getBook()
  {
    return this.book;
  }
}
