package com.ixlefen;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sollalix.zhuishushenqi.model.homebookcity.itembean.BookCityBookBean;

/**
 * A book city row of one book. Its node's id is the row's id; the node's data type and read button
 * flag are what the row's book view shows (getDisplayType, getDisplayConfig).
 */
public class BookItem implements MultiItemEntity {

    public String id;
    public String title;
    public String showDataType;
    public int showReadButton;
    public int itemType;
    public int index;
    public int style;
    public BookCityBookBean book;

    public void setId(String id) {
        this.id = id;
    }

    public String getNodeId() {
        return id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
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
    public int getShowReadType() {
        return showReadButton;
    }

    public int getDisplayConfig() {
        return showReadButton;
    }

    public void setBook(BookCityBookBean book) {
        this.book = book;
    }

    public BookCityBookBean getBook() {
        return book;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /** The row's position in its list. */
    public void setIndex(int index) {
        this.index = index;
    }

    public int getPosition() {
        return index;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getLayoutType() {
        return style;
    }
}
