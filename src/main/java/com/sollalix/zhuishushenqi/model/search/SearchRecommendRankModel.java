/*
 * Models recommendation cards for the search page. Each SearchRecommendRank carries display
 * styling (colors, images, descriptions), a link, a list of covers and an optional linked
 * SearchRecommendRankBook. String getters never return null and fall back to "", and the lists are
 * created on first access and kept. getBook is the only getter here that can return null.
 */
package com.sollalix.zhuishushenqi.model.search;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class SearchRecommendRankModel {

  private List<SearchRecommendRank> data;
  private boolean ok;
  public List<SearchRecommendRank> getData() {
    // The lazily created list is stored, so every later call returns the same instance.
    if (data == null) {
      data = new ArrayList<SearchRecommendRankModel.SearchRecommendRank>(2);
    }
    return data;
  }

  public boolean isOk() {
    return ok;
  }

  public static class SearchRecommendRank {

    // 字体背景色
    private String fontBgColor;
    // 简要描述
    private String simpleDes;
    // 完整描述
    private String fullDes;
    // 背景图片
    private String bgImg;
    // 背景颜色
    private String bgColor;
    // 链接
    private String link;
    // 图片
    private String img;
    // 图片集合
    private List<String> covers;
    private String _id;
    // 标题
    private String title;
    // 书籍
    private SearchRecommendRankBook book;

    public String getBgColor() {
      if (bgColor == null)
        return "";
      return bgColor;
    }

    public String getBgImg() {
      if (bgImg == null)
        return "";
      return bgImg;
    }

    /**
     * The only getter with no fallback, so a caller must check for null before calling getTitle or
     * get_id.
     */
    public SearchRecommendRankBook getBook() {
      return book;
    }

    public List<String> getCovers() {
      // The created list is kept in the field, so adding to the returned list changes this card.
      if (covers == null) {
        covers = new ArrayList<String>(2);
      }
      return covers;
    }

    public String getFontBgColor() {
      if (fontBgColor == null)
        return "";
      return fontBgColor;
    }

    public String getFullDes() {
      if (fullDes == null)
        return "";
      return fullDes;
    }

    public String getImg() {
      if (img == null)
        return "";
      return img;
    }

    public String getLink() {
      if (link == null)
        return "";
      return link;
    }

    public String getSimpleDes() {
      if (simpleDes == null)
        return "";
      return simpleDes;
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

  }

  /**
   * Identifier and title of the book linked from a card. Both return "" when absent.
   */
  public static class SearchRecommendRankBook {

    private String _id;
    private String title;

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

  }
}
