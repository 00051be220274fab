/*
 * Extends the base item with a height value that is stored and returned with no unit conversion or
 * range check.
 */
package com.sollalix.zhuishushenqi.model.category;

public class CategoryV2StaticsEmptyItemBean extends CategoryV2StaticsBaseItemBean {
    private int mEmptyViewHeight;

    public int getEmptyViewHeight() {
        return this.mEmptyViewHeight;
    }

    public void setEmptyViewHeight(int emptyViewHeight) {
        this.mEmptyViewHeight = emptyViewHeight;
    }
}
