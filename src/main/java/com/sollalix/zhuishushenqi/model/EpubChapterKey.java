/*
 * Holds an ok flag and two separate FreeKey lists, data and keys, with accessors only; nothing
 * here links or merges the two lists.
 */
package com.sollalix.zhuishushenqi.model;

import java.util.List;

public class EpubChapterKey
{
  private List<FreeKey> data;
  private List<FreeKey> keys;
  /**
   * Defaults to false when never set.
   */
  private boolean ok;

  public List<FreeKey> getData()
  {
    return this.data;
  }

  public List<FreeKey> getKeys()
  {
    return this.keys;
  }

  public boolean isOk()
  {
    return this.ok;
  }

  public void setData(List<FreeKey> paramList)
  {
    this.data = paramList;
  }

  public void setKeys(List<FreeKey> paramList)
  {
    this.keys = paramList;
  }

  public void setOk(boolean paramBoolean)
  {
    this.ok = paramBoolean;
  }
}
