package com.sollalix.zhuishushenqi.model;

/**
 * One forum post or review as /forum/post/{id} answers it.
 */
public class PostDetail
{
  private boolean ok;
  private Post post;

  public boolean isOk()
  {
    return this.ok;
  }

  public Post getPost()
  {
    return this.post;
  }
}
