/*
 * A Supplier whose create returns one shared factory, while each get builds a new
 * PostAgreeRecordHelper, separate from the one getInstance keeps.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.ixlefen.Supplier;

public final class PostAgreeRecordHelper_Factory implements Supplier {

    private static final PostAgreeRecordHelper_Factory INSTANCE = new PostAgreeRecordHelper_Factory();

    public static PostAgreeRecordHelper_Factory create() {
        return INSTANCE;
    }

    @Override
    public PostAgreeRecordHelper get() {
        return new PostAgreeRecordHelper();
    }

}
