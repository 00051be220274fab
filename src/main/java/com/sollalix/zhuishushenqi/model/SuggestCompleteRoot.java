package com.sollalix.zhuishushenqi.model;

import java.util.List;

public class SuggestCompleteRoot
{
  private boolean ok;
  private List<SuggestCompleteRoot.KeywordsBean> keywords;

  public boolean isOk()
  {
    return this.ok;
  }

  public List<SuggestCompleteRoot.KeywordsBean> getKeywords()
  {
    return this.keywords;
  }

  public static class KeywordsBean
  {
    private String text;

    public String getText()
    {
      return this.text;
    }
  }
}
