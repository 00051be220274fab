package com.ixlefen;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class LocalUriFetcher<T> {

    public abstract ParcelFileDescriptor openData(Uri uri, ContentResolver contentResolver) throws FileNotFoundException;

    public abstract void close(ParcelFileDescriptor data) throws IOException;
}
