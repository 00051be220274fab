package com.sollalix.zhuishushenqi.model;

/**
 * One download thread: the byte range [start, end] of the file at url and how much of it is done.
 */
public class ThreadBean
{
  private int status;
  private long finished;
  private String url;
  private long start;
  private long end;
  private int id;

  public ThreadBean(int id, String url, long start, long end, long finished)
  {
    this.id = id;
    this.url = url;
    this.start = start;
    this.end = end;
    this.finished = finished;
  }

  public void setStatus(int status)
  {
    this.status = status;
  }

  public void setFinished(long finished)
  {
    this.finished = finished;
  }

  public String getUrl()
  {
    return this.url;
  }

  public long getStart()
  {
    return this.start;
  }

  public long getFinished()
  {
    return this.finished;
  }

  public long getEnd()
  {
    return this.end;
  }

  public int getStatus()
  {
    return this.status;
  }

  public int getId()
  {
    return this.id;
  }
}
