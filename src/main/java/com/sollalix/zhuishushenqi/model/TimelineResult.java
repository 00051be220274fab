/*
 * Holds a timeline response: a success flag, the status fields inherited from TokenCode, an array
 * of Temp entries that each pair a Tweet with a User, and an array of Names groups. Names and Temp
 * are inner (non-static) classes, so each of their instances is tied to an enclosing
 * TimelineResult.
 */
package com.sollalix.zhuishushenqi.model;

public class TimelineResult
  extends TokenCode
{
  private boolean ok;
  private Names[] retweetNames;
  private Temp[] timeline;
  
  public Names[] getRetweetNames()
  {
    return this.retweetNames;
  }
  
  /**
   * The getter and setter pair is named for tweets but reads and writes the timeline array.
   */
  public Temp[] getTweets()
  {
    return this.timeline;
  }
  
  public boolean isOk()
  {
    return this.ok;
  }
  
  public void setOk(boolean ok)
  {
    this.ok = ok;
  }
  
  public void setRetweetNames(Names[] retweetNames)
  {
    this.retweetNames = retweetNames;
  }
  
  public void setTweets(Temp[] timeline)
  {
    this.timeline = timeline;
  }
  
  public class Names
  {
    private String id;
    private String[] names;
    
    public Names() {}
    
    public String getId()
    {
      return this.id;
    }
    
    public String[] getNames()
    {
      return this.names;
    }
    
    public void setId(String id)
    {
      this.id = id;
    }
    
    public void setNames(String[] names)
    {
      this.names = names;
    }
  }
  
  public class Temp
  {
    private Tweet tweet;
    private User user;
    
    public Temp() {}
    
    public Tweet getTweet()
    {
      return this.tweet;
    }
    
    public User getUser()
    {
      return this.user;
    }
    
    public void setTweet(Tweet tweet)
    {
      this.tweet = tweet;
    }
    
    public void setUser(User user)
    {
      this.user = user;
    }
  }
}
