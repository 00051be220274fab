/*
 * Topic list response that adds a success flag, an array of TopicPost entries and two counts,
 * today and total, to the status fields inherited from TokenCode.
 */
package com.sollalix.zhuishushenqi.model;

public class Topic
  extends TokenCode
{
  private boolean ok;
  private TopicPost[] posts;
  private int today;
  private int total;
  
  public TopicPost[] getPosts()
  {
    return this.posts;
  }
  
  public int getToday()
  {
    return this.today;
  }
  
  public int getTotal()
  {
    return this.total;
  }
  
  public boolean isOk()
  {
    return this.ok;
  }
  
  public void setOk(boolean ok)
  {
    this.ok = ok;
  }
  
  public void setPosts(TopicPost[] posts)
  {
    this.posts = posts;
  }
  
  public void setToday(int today)
  {
    this.today = today;
  }
  
  public void setTotal(int total)
  {
    this.total = total;
  }
}
