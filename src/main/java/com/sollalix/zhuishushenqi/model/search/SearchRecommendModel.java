/*
 * Models a search recommendation response as an ok flag, a total and a list of
 * SearchRecommendBook. Getters substitute defaults so callers can skip null checks: the list is
 * created lazily and kept, and every String getter of a book returns "" for null. superscript has
 * no getter of its own and is read only through isExclusive and isFirstLaunch.
 */
package com.sollalix.zhuishushenqi.model.search;

import com.ixlefen.NumberFormatUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchRecommendModel {

  private List<SearchRecommendBook> data;
  private boolean ok;
  private int total;
  public List<SearchRecommendBook> getData() {
    // The new empty list is stored, so later calls return the same instance and additions persist,
    // unlike SceneRecommendBookResult, which hands out a fresh list each time.
    if (this.data == null) {
      data = new ArrayList<SearchRecommendModel.SearchRecommendBook>(2);
    }
    return data;
  }

  public int getTotal() {
    // total is stored separately from data and is not computed from the list size, so the two can
    // differ.
    return total;
  }

  public boolean isOk() {
    return this.ok;
  }


  public static class SearchRecommendBook {

    private String _id;
    private boolean allowFree;
    private boolean allowMonthly;
    private String author;
    private String contentType;
    private String cover;
    private String editorComment;
    private boolean isRecommend;
    private boolean isSerial;
    private String lastChapter;
    /**
     * latelyFollower and retentionRatio are held as Strings, so they come back as text, and ""
     * when absent.
     */
    private String latelyFollower;
    private String majorCate;
    private String minorCate;
    private String retentionRatio;
    private String shortIntro;
    private String superscript;
    private String title;

    public String getAuthor() {
      if (this.author == null)
        return "";
      return author;
    }

    public String getContentType() {
      if (this.contentType == null)
        return "";
      return this.contentType;
    }

    public String getCover() {
      if (cover == null)
        return "";
      return cover;
    }

    public String getEditorComment() {
      if (this.editorComment == null)
        return "";
      return this.editorComment;
    }

    public String getLastChapter() {
      if (lastChapter == null)
        return "";
      return this.lastChapter;
    }

    public String getLatelyFollower() {
      if (latelyFollower == null)
        return "";
      return this.latelyFollower;
    }

    public String getMajorCate() {
      if (majorCate == null)
        return "";
      return this.majorCate;
    }

    public String getMinorCate() {
      if (minorCate == null)
        return "";
      return this.minorCate;
    }

    public String getRetentionRatio() {
      if (retentionRatio == null)
        return "";
      return this.retentionRatio;
    }

    public String getShortIntro() {
      if (shortIntro == null)
        return "";
      return shortIntro;
    }

    public String getTitle() {
      if (title == null)
        return "";
      return title;
    }

    public String get_id() {
      if (_id == null)
        return "";
      return _id;
    }

    public boolean isAllowFree() {
      return this.allowFree;
    }

    public boolean isAllowMonthly() {
      return this.allowMonthly;
    }

    public boolean isExclusive() {
      // A blank superscript, as judged by NumberFormatUtil.isBlank, is treated as not exclusive.
      // Otherwise only an exact, case-sensitive match counts.
      if (NumberFormatUtil.isBlank(superscript)) {
        return false;
      }
      return superscript.equals("exclusive");
    }

    public boolean isFirstLaunch() {
      // Same test as isExclusive but against "firstlaunch". Because both read the single
      // superscript field, at most one of the two can be true.
      if (NumberFormatUtil.isBlank(superscript)) {
        return false;
      }
      return superscript.equals("firstlaunch");
    }

    public boolean isRecommend() {
      return this.isRecommend;
    }

    public boolean isSerial() {
      return this.isSerial;
    }

  }

}
