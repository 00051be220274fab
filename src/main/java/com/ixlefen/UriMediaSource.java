package com.ixlefen;

import android.net.Uri;

/** Audio to play from a URI: a file path or a web address. */
public class UriMediaSource implements PlayableItem {
    private final Uri uri;

    public UriMediaSource(Uri uri) {
        this.uri = uri;
    }

    public static UriMediaSource fromUri(Uri uri) {
        return new UriMediaSource(uri);
    }

    /** A path without a scheme is taken as a file. */
    public static UriMediaSource parse(String path) {
        Uri uri = Uri.parse(path);
        return new UriMediaSource(uri.getScheme() == null ? Uri.fromFile(new java.io.File(path)) : uri);
    }

    public Uri getUri() {
        return uri;
    }
}
