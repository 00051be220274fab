package com.ixlefen;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** A book city row of a node: the node's id and name, the row type and the first-row flag. */
public abstract class BookCityNodeItem implements MultiItemEntity {
    /** The id of the book city node the row belongs to. */
    public String id;
    public String title;
    public int itemType;
    /** Bit 1 marks the node's first row. */
    public int count;

    public void setId(String id) {
        this.id = id;
    }

    public String getNodeId() {
        return id;
    }

    public String getNodeName() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public int getShowFlags() {
        return count;
    }
}
