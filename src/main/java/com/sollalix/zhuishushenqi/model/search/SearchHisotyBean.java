/*
 * Pairs a search-history entry with a shortened form used for display.
 */
package com.sollalix.zhuishushenqi.model.search;

public class SearchHisotyBean {
  private String displayText;
  private String history;

  public SearchHisotyBean(String result) {
    setHistory(result);
  }

  public String getDisplayText() {
    return this.displayText;
  }

  public String getHistory() {
    return this.history;
  }

  public void setDisplayText(String paramString) {
    this.displayText = paramString;
  }

  /**
   * Setting history always recomputes displayText. A 12-character entry becomes its first 9
   * characters followed by "...", while null or anything of 9 characters or fewer is copied
   * unchanged.
   */
  public void setHistory(String paramString) {
    this.history = paramString;
    if ((paramString != null) && (paramString.length() > 9)) {
      setDisplayText(this.history.substring(0, 9) + "...");
      return;
    }
    setDisplayText(paramString);
  }
}
