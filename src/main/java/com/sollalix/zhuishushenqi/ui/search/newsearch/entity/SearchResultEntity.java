/*
 * Base class for all the search result rows: it stores an integer row type, returned through
 * MultiItemEntity so a multi-type list can tell rows apart, and an exposure position that the
 * subclass factories number. Each subclass constructor sets the type once.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class SearchResultEntity implements Serializable, MultiItemEntity {
    /**
     * Row type codes. Subclasses pass some of them as bare literals, so a value changed here must
     * also be changed in those constructors; all eleven codes are distinct.
     */
    public static final int RESULT_ENTITY_ALL_BOOK_SHELF_BOOK = 17;
    public static final int RESULT_ENTITY_AUTHOR = 21;
    public static final int RESULT_ENTITY_BOOK = 10;
    public static final int RESULT_ENTITY_BOOK_SHELF_BOOK = 16;
    public static final int RESULT_ENTITY_RECOMMEND_BOOK = 11;
    public static final int RESULT_ENTITY_RECOMMEND_RANK = 13;
    public static final int RESULT_ENTITY_SCENE_RECOMMEND_BOOK = 19;
    public static final int RESULT_ENTITY_SUGGEST = 15;
    public static final int RESULT_ENTITY_TAG_BOOK = 20;
    public static final int RESULT_ENTITY_TITLE = 14;
    public static final int RESULT_ENTITY_UNREACHABLE_BOOK = 18;
    public static final int SPECIFIC_TYPE_ONE = 1;
    public static final int SPECIFIC_TYPE_THREE = 3;
    public static final int SPECIFIC_TYPE_TWO = 2;
    private int mItemType;
    /**
     * Stays 0 until setSensorsExposurePosition is called, so rows built directly through a
     * constructor keep 0.
     */
    private int mSensorsExposurePosition;

    @Override
    public int getItemType() {
        return this.mItemType;
    }

    public int getSensorsExposurePosition() {
        return this.mSensorsExposurePosition;
    }

    public void setItemType(int itemType) {
        this.mItemType = itemType;
    }

    public void setSensorsExposurePosition(int sensorsExposurePosition) {
        this.mSensorsExposurePosition = sensorsExposurePosition;
    }
}
