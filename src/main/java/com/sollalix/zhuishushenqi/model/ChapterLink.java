package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;
import java.util.List;

/**
 * One chapter in a book's table of contents: its title, link, order, price and the voice tones
 * that can read it aloud.
 */
public class ChapterLink implements Serializable
{
  private String title;
  private String link;
  private int order;
  private boolean lock;
  private boolean vip;
  private String id;
  private int currency;
  private String ccid;
  private List<String> voiceTones;

  public void setTitle(String title)
  {
    this.title = title;
  }

  public String getLink()
  {
    return this.link;
  }

  public int getOrder()
  {
    return this.order;
  }

  public boolean isLock()
  {
    return this.lock;
  }

  public boolean isVip()
  {
    return this.vip;
  }

  public void setVip(boolean vip)
  {
    this.vip = vip;
  }

  public String getTitle()
  {
    return this.title;
  }

  public String getId()
  {
    return this.id;
  }

  public int getCurrency()
  {
    return this.currency;
  }

  public boolean hasVoiceToneKey(String toneKey)
  {
    return this.voiceTones != null && this.voiceTones.contains(toneKey);
  }

  public String getCcid()
  {
    return this.ccid;
  }
}
