package com.ixlefen;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sollalix.zhuishushenqi.model.homebookcity.itembean.BookCityBookBean;

import java.util.List;

/**
 * A book city row of several books picked from a node: its titles, the node's filters (alias,
 * gender, major category), and the node's data type and read button flag its book views show.
 */
public class BookCityManualRankModel implements MultiItemEntity {

    public String id;
    public String title;
    public String secondTitle;
    public String showDataType;
    public int showReadButton;
    public List<BookCityBookBean> books;
    public String alias;
    public String gender;
    public String majorCat;
    public int itemType;
    public int position;
    public int style;
    public int startIndex;
    public long endTime;

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setSecondTitle(String secondTitle) {
        this.secondTitle = secondTitle;
    }

    public void setShowDataType(String showDataType) {
        this.showDataType = showDataType;
    }

    public String getDisplayType() {
        return showDataType;
    }

    public void setShowReadButton(int showReadButton) {
        this.showReadButton = showReadButton;
    }

    /** 1 shows the read button. */
    public int getDisplayConfig() {
        return showReadButton;
    }

    public void setBooks(List<BookCityBookBean> books) {
        this.books = books;
    }

    public List<BookCityBookBean> getBooks() {
        return books;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setMajorCat(String majorCat) {
        this.majorCat = majorCat;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    /** The three-column row reads its title and divider bits here, as the other rows read getShowFlag. */
    public int getLayoutType() {
        return getShowFlag();
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    /** The end of a timed row, in seconds. */
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getPosition() {
        return position;
    }

    public int getStyle() {
        return style;
    }

    public long getEndTime() {
        return endTime;
    }

    /** Bit 1 shows the row's title (when it has one), bit 2 its divider. */
    public int getShowFlag() {
        return title == null || title.isEmpty() ? 2 : 3;
    }

    /** The row's title, which the book views look up the search tag under. */
    public String getActivityInfo() {
        return title;
    }

    /** The node's second title, which a style-1 row colors where it stands in the title. */
    public String getHighlightWord() {
        return secondTitle;
    }
}
