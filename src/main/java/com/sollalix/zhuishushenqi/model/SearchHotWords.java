/*
 * Wraps an ok flag and a list of SearchHotWordsBean entries, each giving a word and three int
 * counters.
 */
package com.sollalix.zhuishushenqi.model;

import java.util.List;

public class SearchHotWords
{
  private boolean ok;
  /**
   * Null until setSearchHotWords is called. The getter returns the stored list itself, so changes
   * made to it are seen by every holder.
   */
  private List<SearchHotWordsBean> searchHotWords;

  public List<SearchHotWordsBean> getSearchHotWords() {
    return this.searchHotWords;
  }

  public boolean isOk() {
    return this.ok;
  }

  public void setOk(boolean paramBoolean) {
    this.ok = paramBoolean;
  }

  public void setSearchHotWords(List<SearchHotWordsBean> paramList) {
    this.searchHotWords = paramList;
  }

  /**
   * Static nested class, so entries can be built without a SearchHotWords instance. isNew and
   * soaring are plain ints rather than booleans, and they read as zero when unset.
   */
  public static class SearchHotWordsBean
  {
    private int isNew;
    private int soaring;
    private int times;
    private String word;

    public int getIsNew()
    {
      return this.isNew;
    }

    public int getSoaring()
    {
      return this.soaring;
    }

    public int getTimes()
    {
      return this.times;
    }

    public String getWord() {
      return this.word;
    }

    public void setIsNew(int paramInt) {
      this.isNew = paramInt;
    }

    public void setSoaring(int paramInt) {
      this.soaring = paramInt;
    }

    public void setTimes(int paramInt) {
      this.times = paramInt;
    }

    public void setWord(String paramString) {
      this.word = paramString;
    }
  }
}
