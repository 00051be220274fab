package com.ixlefen;

import android.os.Environment;

/** The root under which the app keeps its directories (chapters, keys, caches). */
public class StoragePathUtil {

    /** The external storage's root, where the app's own directory lies. */
    public static String getBasePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
