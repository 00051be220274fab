package com.ixlefen;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.InputStream;

/** Loads a File as an InputStream through the registry's Uri loader. */
public class FileStreamLoader extends FileUriLoader<InputStream> {

    public FileStreamLoader(SizedModelLoader<Uri, InputStream> uriLoader) {
        super(uriLoader);
    }

    public static class Factory implements SizedModelLoaderFactory<File, InputStream> {
        @Override
        public SizedModelLoader<File, InputStream> build(Context context, ModelLoaderRegistry registry) {
            return new FileStreamLoader(registry.getModelLoader(Uri.class, InputStream.class));
        }

        @Override
        public void teardown() {
        }
    }
}
