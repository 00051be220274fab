/*
 * Supplies BookCityInfoHelper objects: create returns one shared factory, and each get call builds
 * a new helper that is separate from the getInstance singleton.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.ixlefen.Supplier;

public final class BookCityInfoHelper_Factory implements Supplier {
    private static final BookCityInfoHelper_Factory INSTANCE = new BookCityInfoHelper_Factory();

    public static BookCityInfoHelper_Factory create() {
        return INSTANCE;
    }

    @Override
    public BookCityInfoHelper get() {
        return new BookCityInfoHelper();
    }
}
