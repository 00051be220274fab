package com.ixlefen;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/** Opens a local Uri as an InputStream. */
public class LocalUriStreamFetcher extends LocalUriFetcher<InputStream> {

    public LocalUriStreamFetcher(Context context, Uri uri) {
        super(context, uri);
    }

    @Override
    public InputStream openData(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        return contentResolver.openInputStream(uri);
    }

    @Override
    public void close(InputStream data) throws IOException {
        data.close();
    }
}
