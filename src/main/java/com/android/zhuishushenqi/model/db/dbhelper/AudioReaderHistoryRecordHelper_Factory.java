/*
 * Supplies AudioReaderHistoryRecordHelper objects: create always returns the same factory, and get
 * builds a new helper on each call instead of returning the getInstance singleton.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.ixlefen.Supplier;

public final class AudioReaderHistoryRecordHelper_Factory implements Supplier {
    private static final AudioReaderHistoryRecordHelper_Factory INSTANCE = new AudioReaderHistoryRecordHelper_Factory();

    public static AudioReaderHistoryRecordHelper_Factory create() {
        return INSTANCE;
    }

    @Override
    public AudioReaderHistoryRecordHelper get() {
        return new AudioReaderHistoryRecordHelper();
    }
}
