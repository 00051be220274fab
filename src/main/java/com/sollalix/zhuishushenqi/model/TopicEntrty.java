/*
 * Response listing entries as DataBean items, together with a success flag and an integer version.
 * Each DataBean stores only strings, including count, so callers must parse count themselves if
 * they need a number. Both toString methods build a readable dump of every field.
 */
package com.sollalix.zhuishushenqi.model;

import java.util.List;

public class TopicEntrty
{
  private List<DataBean> data;
  private boolean ok;
  private int version;
  
  public List<DataBean> getData()
  {
    return this.data;
  }
  
  public int getVersion()
  {
    return this.version;
  }
  
  public boolean isOk()
  {
    return this.ok;
  }
  
  public void setData(List<DataBean> data)
  {
    this.data = data;
  }
  
  public void setOk(boolean ok)
  {
    this.ok = ok;
  }
  
  public void setVersion(int version)
  {
    this.version = version;
  }
  
  public String toString()
  {
    // The data list is printed through List.toString, which calls DataBean.toString on each item,
    // or prints "null" when the list is unset. The version is wrapped in quotes even though it is
    // an int.
    return "TopicEntrty{ok=" + this.ok + ", version='" + this.version + '\'' + ", data=" + this.data + '}';
  }
  
  public static class DataBean
  {
    private String block;
    private String content;
    /**
     * Kept as a string rather than a number, so both "12" and non-numeric text are stored exactly
     * as received.
     */
    private String count;
    private String icon;
    private String title;
    
    public String getBlock()
    {
      return this.block;
    }
    
    public String getContent()
    {
      return this.content;
    }
    
    public String getCount()
    {
      return this.count;
    }
    
    public String getIcon()
    {
      return this.icon;
    }
    
    public String getTitle()
    {
      return this.title;
    }
    
    public void setBlock(String block)
    {
      this.block = block;
    }
    
    public void setContent(String content)
    {
      this.content = content;
    }
    
    public void setCount(String count)
    {
      this.count = count;
    }
    
    public void setIcon(String icon)
    {
      this.icon = icon;
    }
    
    public void setTitle(String title)
    {
      this.title = title;
    }
    
    public String toString()
    {
      return "DataBean{icon='" + this.icon + '\'' + ", title='" + this.title + '\'' + ", block='" + this.block + '\'' + ", count='" + this.count + '\'' + ", content='" + this.content + '\'' + '}';
    }
  }
}
