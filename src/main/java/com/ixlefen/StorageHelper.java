package com.ixlefen;

import android.os.Environment;

/**
 * Whether shared storage can be written; checked again after a storage permission result.
 */
public class StorageHelper {
    private static volatile boolean writable = isMounted();

    private static boolean isMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static void refresh() {
        writable = isMounted();
    }
}
