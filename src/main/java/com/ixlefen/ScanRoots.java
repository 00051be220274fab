package com.ixlefen;

/** Where the full local book scan starts: the whole external storage. */
public final class ScanRoots {
    public static final String[] zipRoot = {AppConstants.externalStorageRoot};
}
