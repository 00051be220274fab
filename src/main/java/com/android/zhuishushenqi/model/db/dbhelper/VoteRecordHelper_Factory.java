/*
 * A Supplier whose create returns one shared factory, while each get builds a new
 * VoteRecordHelper, separate from the one getInstance keeps.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.ixlefen.Supplier;

public final class VoteRecordHelper_Factory implements Supplier {

    private static final VoteRecordHelper_Factory INSTANCE = new VoteRecordHelper_Factory();

    public static VoteRecordHelper_Factory create() {
        return INSTANCE;
    }

    @Override
    public VoteRecordHelper get() {
        return new VoteRecordHelper();
    }

}
