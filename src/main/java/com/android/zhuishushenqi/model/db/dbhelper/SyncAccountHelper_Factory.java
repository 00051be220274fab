/*
 * A Supplier whose create returns one shared factory, while each get builds a new
 * SyncAccountHelper, separate from the one getInstance keeps.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.ixlefen.Supplier;

public final class SyncAccountHelper_Factory implements Supplier {

    private static final SyncAccountHelper_Factory INSTANCE = new SyncAccountHelper_Factory();

    public static SyncAccountHelper_Factory create() {
        return INSTANCE;
    }

    @Override
    public SyncAccountHelper get() {
        return new SyncAccountHelper();
    }

}
