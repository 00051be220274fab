package com.sollalix.zhuishushenqi.model;

public class ReEditShortComment
{
  private boolean ok;
  private int rating;
  private ReEditShortComment.Doc doc;

  public boolean isOk()
  {
    return this.ok;
  }

  public int getRating()
  {
    return this.rating;
  }

  public ReEditShortComment.Doc getDoc()
  {
    return this.doc;
  }

  public static class Doc
  {
    private String content;

    public String getContent()
    {
      return this.content;
    }
  }
}
