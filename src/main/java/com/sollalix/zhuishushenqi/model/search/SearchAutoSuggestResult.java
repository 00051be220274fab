/*
 * Holds search autocomplete suggestions: a main keyword list, a second list of "other" keywords,
 * and the index at which the second list should be placed. getAllKeywords merges the two into the
 * stored main list, dropping null and "cat"-tagged entries first. OtherKeywordsBean always reports
 * the tag "qks" whatever it is given. Suggestion text is passed through AccountManager.processText
 * on every read, so getText never returns the raw stored value.
 */
package com.sollalix.zhuishushenqi.model.search;

import com.ixlefen.AccountManager;
import com.ixlefen.CollectionUtils;

import java.util.Iterator;
import java.util.List;

public class SearchAutoSuggestResult {

  private List<KeywordsBean> keywords;
  private boolean ok;
  private int otherIndex;
  private List<OtherKeywordsBean> otherkeywords;
  /**
   * If either list is empty according to CollectionUtils.isEmpty, the main list is returned
   * unchanged and unfiltered. Otherwise the stored list is changed in place, so a second call
   * inserts the other keywords again and duplicates them. The list must also be modifiable,
   * because remove and addAll on a fixed-size list throw UnsupportedOperationException.
   */
  public List<KeywordsBean> getAllKeywords() {
    if ((CollectionUtils.isEmpty(this.keywords)) || (CollectionUtils.isEmpty(this.otherkeywords)))
      return this.keywords;
    if (this.keywords != null) {
      // The iterator's own remove is used so that dropping entries during the loop does not throw
      // ConcurrentModificationException.
      Iterator<KeywordsBean> iter = keywords.iterator();
      while (iter.hasNext()) {
        KeywordsBean bean = iter.next();
        if ((bean == null) || ("cat".equals(bean.getTag())))
          iter.remove();
      }
    }
    // The insert position is clamped to the range 0 to size. With 5 entries left after filtering,
    // otherIndex 2 inserts at position 2, otherIndex 10 appends at 5, and -3 inserts at the front.
    // Because filtering runs first, otherIndex counts positions in the filtered list.
    this.keywords.addAll(Math.min(this.keywords.size(), Math.max(this.otherIndex, 0)), this.otherkeywords);
    return this.keywords;
  }

  public List<KeywordsBean> getKeywords() {
    return this.keywords;
  }

  public int getOtherIndex() {
    return this.otherIndex;
  }

  public List<OtherKeywordsBean> getOtherkeywords() {
    return this.otherkeywords;
  }

  public boolean isOk() {
    return this.ok;
  }

  public void setKeywords(List<KeywordsBean> keywordsBeen) {
    this.keywords = keywordsBeen;
  }

  public void setOk(boolean paramBoolean) {
    this.ok = paramBoolean;
  }

  public void setOtherIndex(int paramInt) {
    this.otherIndex = paramInt;
  }

  public void setOtherkeywords(List<OtherKeywordsBean> paramList) {
    this.otherkeywords = paramList;
  }

  public static class KeywordsBean {

    private String alias;
    private String author;
    private String contentType;
    private String gender;
    private String id;
    private String major;
    private String minor;
    private String protagonist;
    private String tag;
    private String text;
    private String url;

    public String getAlias() {
      return this.alias;
    }

    public String getAuthor() {
      return this.author;
    }

    public String getContentType() {
      return this.contentType;
    }

    public String getGender() {
      return this.gender;
    }

    public String getId() {
      return this.id;
    }

    public String getMajor() {
      return this.major;
    }

    public String getMinor() {
      return this.minor;
    }

    public String getProtagonist() {
      return protagonist;
    }

    public String getTag() {
      return this.tag;
    }

    /**
     * The stored text is returned only after processing, so getText can differ from what setText
     * stored.
     */
    public String getText() {
      return AccountManager.processText(this.text);
    }

    public String getUrl() {
      return this.url;
    }

    public void setAlias(String paramString) {
      this.alias = paramString;
    }

    public void setAuthor(String paramString) {
      this.author = paramString;
    }

    public void setContentType(String paramString) {
      this.contentType = paramString;
    }

    public void setGender(String paramString) {
      this.gender = paramString;
    }

    public void setId(String paramString) {
      this.id = paramString;
    }

    public void setMajor(String paramString) {
      this.major = paramString;
    }

    public void setMinor(String paramString) {
      this.minor = paramString;
    }

    public void setProtagonist(String protagonist) {
      this.protagonist = protagonist;
    }

    public void setTag(String paramString) {
      this.tag = paramString;
    }

    public void setText(String paramString) {
      this.text = paramString;
    }

    public void setUrl(String paramString) {
      this.url = paramString;
    }
  }

  /**
   * A suggestion whose tag is fixed at "qks". toString builds its output from the getters, so it
   * shows processed text and that constant tag.
   */
  public static class OtherKeywordsBean extends SearchAutoSuggestResult.KeywordsBean {

    @Override
    public String toString() {
      return "OtherKeywordsBean{text='" + getText() + '\'' + ", tag='" + getTag() + '\'' + ", gender='" + getGender() + '\'' + ", major='" + getMajor() + '\'' + ", minor='" + getMinor() + '\'' + ", url='" + getUrl() + '\'' + ", contentType='" + getContentType() + '\'' + ", id='" + getId() + '\'' + ", author='" + getAuthor() + '\'' + '}';
    }

    /**
     * Incoming tags are discarded, so neither callers nor population code can change this entry's
     * tag.
     */
    @Override
    public void setTag(String paramString) {
    }

    @Override
    public String getTag() {
      return "qks";
    }


  }
}
