/*
 * Supplies BookCityTabsInfoHelper objects: create returns one shared factory, and each get call
 * builds a new helper that is separate from the getInstance singleton.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.ixlefen.Supplier;

public final class BookCityTabsInfoHelper_Factory implements Supplier {
    private static final BookCityTabsInfoHelper_Factory INSTANCE = new BookCityTabsInfoHelper_Factory();

    public static BookCityTabsInfoHelper_Factory create() {
        return INSTANCE;
    }

    @Override
    public BookCityTabsInfoHelper get() {
        return new BookCityTabsInfoHelper();
    }
}
