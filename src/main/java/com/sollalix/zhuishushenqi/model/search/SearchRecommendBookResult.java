/*
 * Holds recommended search hot words, both as a plain string list and as NewHotWordsBean entries
 * tied to a book and a cover. Both lists are returned as stored and may be null. Each bean builds
 * a full cover address and runs its word through AccountManager.processText when read.
 */
package com.sollalix.zhuishushenqi.model.search;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.ixlefen.AccountManager;

import java.util.List;

public class SearchRecommendBookResult {

  private List<String> hotWords;
  private List<NewHotWordsBean> newHotWords;
  private boolean ok;
  public List<String> getHotWords() {
    return this.hotWords;
  }

  public List<NewHotWordsBean> getNewHotWords() {
    return this.newHotWords;
  }

  public boolean isOk() {
    return this.ok;
  }

  public void setHotWords(List<String> paramList) {
    this.hotWords = paramList;
  }

  public void setNewHotWords(List<NewHotWordsBean> paramList) {
    this.newHotWords = paramList;
  }

  public void setOk(boolean paramBoolean) {
    this.ok = paramBoolean;
  }

  public static class NewHotWordsBean {

    private String book;
    private String cover;
    private int latelyFollower;
    private int totalFollower;
    private String word;

    public String getBook() {
      return this.book;
    }

    public String getCover() {
      return this.cover;
    }

    /**
     * Built by plain concatenation of base, cover and "-coverxxl". For example, cover "/a/b.jpg"
     * gives the base followed by "/a/b.jpg-coverxxl". A null cover puts the literal text "null"
     * into the result, because Java string concatenation does that.
     */
    public String getFullCover() {
      return ApiService.staticsImageBase + this.cover + "-coverxxl";
    }

    public int getLatelyFollower() {
      return this.latelyFollower;
    }

    public int getTotalFollower() {
      return this.totalFollower;
    }

    public String getWord() {
      // The word is processed on each read, while setWord stores it raw.
      return AccountManager.processText(this.word);
    }

    public void setBook(String paramString) {
      this.book = paramString;
    }

    public void setCover(String paramString) {
      this.cover = paramString;
    }

    public void setLatelyFollower(int paramInt) {
      this.latelyFollower = paramInt;
    }

    public void setTotalFollower(int paramInt) {
      this.totalFollower = paramInt;
    }

    public void setWord(String paramString) {
      this.word = paramString;
    }
  }

}
