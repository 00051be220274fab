/*
 * Opens a content Uri read-only as a ParcelFileDescriptor by taking the descriptor out of the
 * resolver's asset file descriptor, and closes that descriptor when the loader is done with it.
 */
package com.ixlefen;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public class UriFetcher extends LocalUriFetcher<ParcelFileDescriptor> {

    public UriFetcher(Context context, Uri uri) {
        super(context, uri);
    }

    @Override
    public ParcelFileDescriptor openData(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        return contentResolver.openAssetFileDescriptor(uri, "r").getParcelFileDescriptor();
    }

    @Override
    public void close(ParcelFileDescriptor data) throws IOException {
        data.close();
    }
}
