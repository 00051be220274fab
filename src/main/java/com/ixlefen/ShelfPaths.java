package com.ixlefen;

import java.io.File;

/** The directory a shelf scan without archives starts from: the root of external storage. */
public final class ShelfPaths {

    public static File getRootDir() {
        return new File(AppConstants.externalStorageRoot);
    }
}
