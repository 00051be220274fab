package com.ixlefen;

import android.net.Uri;

/** Uris of files in the app's assets (file:///android_asset/...). */
public final class UriUtil {
    public static final String ASSET_PREFIX = "file:///android_asset/";

    private UriUtil() {
    }

    public static boolean isPathUri(Uri uri) {
        return "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty()
                && "android_asset".equals(uri.getPathSegments().get(0));
    }

    /** The path of the asset, relative to the assets root. */
    public static String getPath(Uri uri) {
        return uri.toString().substring(ASSET_PREFIX.length());
    }
}
