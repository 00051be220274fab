/*
 * Holds one entry of a book-city node: link, title and two descriptions, images, a list of
 * BookCityBookBean, order and special values, and several colors stored as strings. Each member is
 * a plain field with a getter and setter, except the two int color views. getNavSelectColorInInt
 * parses navSelectColor again on every call. parseColor stores navBgColor once into
 * navBgColorInInt, so it must run after navBgColor is set and before getNavBgColorInInt is read.
 */
package com.sollalix.zhuishushenqi.model.homebookcity.nativepage;

import android.graphics.Color;

import com.sollalix.zhuishushenqi.model.homebookcity.itembean.BookCityBookBean;

import java.io.Serializable;
import java.util.List;

public class AdvBean implements Serializable {

    /**
     * link : /community/bbs/topicThreadList?topicId=593373c844b352d658a43895
     * simpleDes : 简单简单简单
     * title : 标题标题标题
     */

    private static final long serialVersionUID = 3333222882323721618L;
    private String link;
    private String simpleDes;
    private String fullDes;
    private String title;
    private List<BookCityBookBean> books;
    private String img;
    private int order;
    private String bgImg;
    private String searchBgColor;
    private String navBgColor;
    private String navSelectColor;
    private String navUnselectColor;
    private int special;
    /**
     * Only parseColor writes this field and there is no setter, so it reads 0 until parseColor has
     * run. It is not transient, so Java serialization also writes the last parsed value.
     */
    private int navBgColorInInt;

    public String getBgImg() {
        return bgImg;
    }

    public List<BookCityBookBean> getBooks() {
        return books;
    }

    public String getFullDes() {
        return fullDes;
    }

    public String getImg() {
        return img;
    }

    public String getLink() {
        return link;
    }

    public String getNavBgColor() {
        return navBgColor;
    }

    public int getNavBgColorInInt() {
        return navBgColorInInt;
    }

    public String getNavSelectColor() {
        return navSelectColor;
    }

    /**
     * The result is not cached: each call parses the current navSelectColor again, so a later
     * setNavSelectColor shows up on the next call.
     */
    public int getNavSelectColorInInt() {
        // Returned when navSelectColor is null or in a form Color.parseColor rejects. For example
        // "#80000000" (the #AARRGGBB form) gives 0x80000000, while null or "blue-ish" gives this
        // constant.
        int defaultColor = 0xfffbf7ec;
        int resultColor = defaultColor;
        try {
            resultColor = Color.parseColor(this.navSelectColor);
        } catch (Exception e) {
        }
        return resultColor;
    }

    public String getNavUnselectColor() {
        return navUnselectColor;
    }

    public int getOrder() {
        return order;
    }

    public String getSearchBgColor() {
        return searchBgColor;
    }

    public String getSimpleDes() {
        return simpleDes;
    }

    public int getSpecial() {
        return special;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Call again after each setNavBgColor, because the int view does not follow later changes to
     * the string by itself.
     */
    public void parseColor() {
        // 解析导航背景色
        try {
            navBgColorInInt = Color.parseColor(navBgColor);
        } catch (Exception e) {
            // Any parse failure, including a null navBgColor, ends here, so after the call the
            // field holds either the parsed color or this constant.
            navBgColorInInt = 0xffee4745;
        }
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public void setBooks(List<BookCityBookBean> books) {
        this.books = books;
    }

    public void setFullDes(String fullDes) {
        this.fullDes = fullDes;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setNavBgColor(String navBgColor) {
        this.navBgColor = navBgColor;
    }

    public void setNavSelectColor(String navSelectColor) {
        this.navSelectColor = navSelectColor;
    }

    public void setNavUnselectColor(String navUnselectColor) {
        this.navUnselectColor = navUnselectColor;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setSearchBgColor(String searchBgColor) {
        this.searchBgColor = searchBgColor;
    }

    public void setSimpleDes(String simpleDes) {
        this.simpleDes = simpleDes;
    }

    public void setSpecial(int special) {
        this.special = special;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
