/*
 * Holds one book-city tab's fields as persisted by BookCityTabsInfoDao, plus a promotion object
 * parsed on demand from the stored JSON text. The DAO fills the eight persisted fields through the
 * constructor or the setters. mPagePromotion is not a column, so after loading it stays null until
 * setPagePromotion is called. Two predicates classify a tab, one by its title and one by its type.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

import com.sollalix.zhuishushenqi.model.homebookcity.BookCitySinglePagePromotion;
import com.sollalix.zhuishushenqi.util.GsonHelper;

public class BookCityTabsInfo {
  private String tabAlias;
  private int tabCanEdit;
  private String tabId;
  private int tabOrder;
  private String tabPromotion;
  private int tabState;
  private String tabTitle;
  private int tabType;

  /**
   * Parsed form of tabPromotion; only setPagePromotion assigns it.
   */
  private BookCitySinglePagePromotion mPagePromotion;

  /**
   * Parameter order matches the cursor column order that the DAO passes in.
   */
  public BookCityTabsInfo(String tabId, String tabTitle, String tabAlias,
          int tabType, int tabOrder, int tabCanEdit, int tabState,
          String tabPromotion) {
      this.tabId = tabId;
      this.tabTitle = tabTitle;
      this.tabAlias = tabAlias;
      this.tabType = tabType;
      this.tabOrder = tabOrder;
      this.tabCanEdit = tabCanEdit;
      this.tabState = tabState;
      this.tabPromotion = tabPromotion;
  }

  public BookCityTabsInfo() {
  }
  
  public BookCitySinglePagePromotion getPagePromotion() {
    return this.mPagePromotion;
  }
  
  public String getTabAlias() {
    return this.tabAlias;
  }
  
  public int getTabCanEdit() {
    return this.tabCanEdit;
  }
  
  public String getTabId() {
    return this.tabId;
  }
  
  public int getTabOrder() {
    return this.tabOrder;
  }
  
  public String getTabPromotion() {
    return this.tabPromotion;
  }
  
  public int getTabState() {
    return this.tabState;
  }
  
  public String getTabTitle() {
    return this.tabTitle;
  }
  
  public int getTabType() {
    return this.tabType;
  }
  
  /**
   * Exact match against a fixed title literal; equals is called on the literal, so a null title
   * returns false.
   */
  public boolean isShortPlayTab() {
    return "短剧".equals(this.tabTitle);
  }
  
  /**
   * True only for types 2 and 4: type 2 returns in the else branch, type 4 falls through to the
   * final true, and type 3 returns false.
   */
  public boolean isVipTab() {
    int tabType = this.tabType;
    if (tabType != 2) {
      if (tabType != 4)
        return false; 
    } else {
      return true;
    } 
    return true;
  }
  
  public void setPagePromotion() {
    // A null or empty string returns early and leaves any previously parsed promotion in place;
    // otherwise GsonHelper parses the JSON into a BookCitySinglePagePromotion.
    String promotion = this.tabPromotion;
    if (promotion == null || promotion.isEmpty())
      return; 
    this.mPagePromotion = GsonHelper.fromJson(this.tabPromotion, BookCitySinglePagePromotion.class);
  }
  
  public void setTabAlias(String tabAlias) {
    this.tabAlias = tabAlias;
  }
  
  public void setTabCanEdit(int tabCanEdit) {
    this.tabCanEdit = tabCanEdit;
  }
  
  public void setTabId(String tabId) {
    this.tabId = tabId;
  }
  
  public void setTabOrder(int tabOrder) {
    this.tabOrder = tabOrder;
  }
  
  /**
   * Setting new text does not reparse it; call setPagePromotion afterwards to refresh what
   * getPagePromotion returns.
   */
  public void setTabPromotion(String tabPromotion) {
    this.tabPromotion = tabPromotion;
  }
  
  public void setTabState(int tabState) {
    this.tabState = tabState;
  }
  
  public void setTabTitle(String tabTitle) {
    this.tabTitle = tabTitle;
  }
  
  public void setTabType(int tabType) {
    this.tabType = tabType;
  }
}
