/*
 * A Supplier whose create returns one shared factory, while each get builds a new
 * ReadHistoryInfoHelper, separate from the one getInstance keeps.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.ixlefen.Supplier;

public final class ReadHistoryInfoHelper_Factory implements Supplier {

    private static final ReadHistoryInfoHelper_Factory INSTANCE = new ReadHistoryInfoHelper_Factory();

    public static ReadHistoryInfoHelper_Factory create() {
        return INSTANCE;
    }

    @Override
    public ReadHistoryInfoHelper get() {
            return new ReadHistoryInfoHelper();
    }

}
