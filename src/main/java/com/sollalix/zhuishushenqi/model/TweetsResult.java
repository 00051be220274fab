/*
 * Response with a success flag, a User and an array of Tweet objects, added to the status fields
 * inherited from TokenCode.
 */
package com.sollalix.zhuishushenqi.model;

public class TweetsResult
  extends TokenCode
{
  private boolean ok;
  private Tweet[] tweets;
  private User user;
  
  public Tweet[] getTweets()
  {
    return this.tweets;
  }
  
  public User getUser()
  {
    return this.user;
  }
  
  public boolean isOk()
  {
    return this.ok;
  }
  
  public void setOk(boolean ok)
  {
    this.ok = ok;
  }
  
  public void setTweets(Tweet[] tweets)
  {
    this.tweets = tweets;
  }
  
  public void setUser(User user)
  {
    this.user = user;
  }
}
