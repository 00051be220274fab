package com.ixlefen;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.alimm.tanx.ui.image.glide.Priority;

import java.io.FileNotFoundException;
import java.io.IOException;

/** Opens the data of a local Uri (file, content, android.resource) through the ContentResolver. */
public abstract class LocalUriFetcher<T> implements ImageTask<T> {
    public final Uri uri;
    public final Context context;
    public T data;

    public LocalUriFetcher(Context context, Uri uri) {
        this.context = context.getApplicationContext();
        this.uri = uri;
    }

    @Override
    public final T call(Priority priority) throws Exception {
        data = openData(uri, context.getContentResolver());
        return data;
    }

    @Override
    public void cleanup() {
        if (data == null) {
            return;
        }
        try {
            close(data);
        } catch (IOException e) {
            if (Log.isLoggable("LocalUriFetcher", Log.VERBOSE)) {
                Log.v("LocalUriFetcher", "failed to close data", e);
            }
        }
    }

    @Override
    public void cancel() {
    }

    @Override
    public String getId() {
        return uri.toString();
    }

    public abstract T openData(Uri uri, ContentResolver contentResolver) throws FileNotFoundException;

    public abstract void close(T data) throws IOException;
}
