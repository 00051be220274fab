package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;

/**
 * An in-app link: its type, its value (book id, url...) and an optional label.
 */
public class InsideLink implements Serializable
{
  private InsideLinkType type;
  private String value;
  private String label;

  public InsideLink(InsideLinkType type, String value)
  {
    this.type = type;
    this.value = value;
  }

  public InsideLink(InsideLinkType type, String value, String label)
  {
    this(type, value);
    this.label = label;
  }

  public InsideLinkType getType()
  {
    return this.type;
  }

  public String getValue()
  {
    return this.value;
  }

  public String getLabel()
  {
    return this.label;
  }
}
