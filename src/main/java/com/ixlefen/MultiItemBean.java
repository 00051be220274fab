/*
 * Holds a title and an item type for a multi-type list adapter; getItemType returns whatever
 * setItemType last stored, 0 by default.
 */
package com.ixlefen;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultiItemBean implements MultiItemEntity {
    public int itemType;
    public String title;

    public String getTitle() {
        return title;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
