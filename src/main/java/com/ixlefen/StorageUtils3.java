package com.ixlefen;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Resolves app storage directories under external storage when it is mounted, otherwise under the
 * app's cache dir, creating missing directories and files on demand. The database directory is
 * resolved once and kept in a static field.
 */
public class StorageUtils3 {

    public static Context appContext;
    public static File databaseDir;
    public static final String SEPARATOR = File.separator;

    public static File getDatabaseDir() {
        if (databaseDir == null) {
            // appContext supplies both the prefix and the cache-dir fallback, so it should be set
            // before the first call; a null context fails when storage is unmounted.
            databaseDir = getOrCreateDir(appContext, getDirPrefix() + SEPARATOR + "database");
        }
        return databaseDir;
    }

    public static File getOrCreateDir(Context context, String path) {
        File dir;
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            dir = new File(context.getCacheDir(), path);
        } else {
            dir = new File(Environment.getExternalStorageDirectory(), path);
        }
        // The result of mkdirs is ignored, so the returned directory may not exist.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File createFileIfAbsent(File parent, String fileName) {
        File file = new File(parent, fileName);
        // Creation errors are only printed; the File is returned either way, so callers cannot
        // tell whether it exists.
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    public static String getDirPrefix() {
        // The prefix depends only on whether appContext has been set.
        return appContext != null ? "chuanglan" : "ulucu_huidian";
    }
}
