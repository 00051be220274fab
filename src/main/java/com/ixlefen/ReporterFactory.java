/*
 * Builds a file callback and a storage provider from an Android context, returning null instead of
 * calling the factory when the context is null.
 */
package com.ixlefen;

import android.content.Context;

public class ReporterFactory {

    public static FileCallback createFileCallback(Context context, String processName) {
        if (context == null) {
            return null;
        }
        return ReportClient.getInstance(context, processName);
    }

    /**
     * Only the context is tested for null, and the path goes to StaticDataReporter.create as
     * given.
     */
    public static StorageProvider createStorageProvider(Context context, String path) {
        if (context == null) {
            return null;
        }
        return StaticDataReporter.create(context, path);
    }

    public static String getEmptyString() {
        return null;
    }
}
