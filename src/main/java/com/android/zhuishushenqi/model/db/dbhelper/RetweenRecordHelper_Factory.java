/*
 * A Supplier whose create returns one shared factory, while each get builds a new
 * RetweenRecordHelper, separate from the one getInstance keeps.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.ixlefen.Supplier;

public final class RetweenRecordHelper_Factory implements Supplier {

    private static final RetweenRecordHelper_Factory INSTANCE = new RetweenRecordHelper_Factory();

    public static RetweenRecordHelper_Factory create() {
        return INSTANCE;
    }

    @Override
    public RetweenRecordHelper get() {
        return new RetweenRecordHelper();
    }

}
