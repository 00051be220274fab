/*
 * A Supplier whose create returns one shared factory, while each get builds a new
 * TocReadRecordHelper, separate from the one getInstance keeps.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.ixlefen.Supplier;

public final class TocReadRecordHelper_Factory implements Supplier {

    private static final TocReadRecordHelper_Factory INSTANCE = new TocReadRecordHelper_Factory();

    public static TocReadRecordHelper_Factory create() {
        return INSTANCE;
    }

    @Override
    public TocReadRecordHelper get() {
        return new TocReadRecordHelper();
    }

}
