/*
 * A Supplier whose create returns one shared factory, while each get builds a new
 * PostUsefulRecordHelper, separate from the one getInstance keeps.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.ixlefen.Supplier;

public final class PostUsefulRecordHelper_Factory implements Supplier {

    private static final PostUsefulRecordHelper_Factory INSTANCE = new PostUsefulRecordHelper_Factory();

    public static PostUsefulRecordHelper_Factory create() {
        return INSTANCE;
    }

    @Override
    public PostUsefulRecordHelper get() {
        return new PostUsefulRecordHelper();
    }

}
