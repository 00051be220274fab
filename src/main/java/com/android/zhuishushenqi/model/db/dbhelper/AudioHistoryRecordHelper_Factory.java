/*
 * Supplies AudioHistoryRecordHelper objects: create hands back one shared factory, and each get
 * call constructs a new helper that is separate from the getInstance singleton.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.ixlefen.Supplier;

public final class AudioHistoryRecordHelper_Factory implements Supplier {
    private static final AudioHistoryRecordHelper_Factory INSTANCE = new AudioHistoryRecordHelper_Factory();

    public static AudioHistoryRecordHelper_Factory create() {
        return INSTANCE;
    }

    @Override
    public AudioHistoryRecordHelper get() {
        return new AudioHistoryRecordHelper();
    }
}
