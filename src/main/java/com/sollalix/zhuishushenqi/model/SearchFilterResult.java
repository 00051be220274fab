/*
 * Holds an ok flag and a list of strings. The setter stores the given list reference, and the list
 * stays null until it is set.
 */
package com.sollalix.zhuishushenqi.model;

import java.util.List;

public class SearchFilterResult
{
  private List<String> list;
  private boolean ok;

  public List<String> getList()
  {
    return this.list;
  }

  public boolean isOk()
  {
    return this.ok;
  }

  public void setList(List<String> paramList)
  {
    this.list = paramList;
  }

  public void setOk(boolean paramBoolean)
  {
    this.ok = paramBoolean;
  }
}
