package com.peltario.epubreader.util;

import android.net.Uri;

import java.io.File;

/** File helpers of the epub reader. */
public class FileUtils {
    /** A file:// Uri for the path. */
    public static Uri getUri(String path) {
        return Uri.fromFile(new File(path));
    }
}
