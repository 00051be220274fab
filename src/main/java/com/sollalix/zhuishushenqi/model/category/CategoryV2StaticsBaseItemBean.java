/*
 * Base for category list items, holding an item type code and a title that its subclasses inherit.
 */
package com.sollalix.zhuishushenqi.model.category;

import java.io.Serializable;

public class CategoryV2StaticsBaseItemBean implements Serializable {
    /**
     * Changing this value makes Java serialization reject instances that were written before the
     * change.
     */
    private static final long serialVersionUID = -6644055933903385820L;
    private int mItemType;
    private String title;

    public int getItemType() {
        return this.mItemType;
    }

    public String getTitle() {
        return this.title;
    }

    public void setItemType(int itemType) {
        this.mItemType = itemType;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
