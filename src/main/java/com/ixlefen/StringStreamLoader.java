package com.ixlefen;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.InputStream;

/**
 * Loads a String model as an InputStream: a path (starting with '/') becomes a file Uri, anything
 * else is parsed as a Uri; the registry's Uri loader does the rest.
 */
public class StringStreamLoader<T> implements SizedModelLoader<String, T> {
    public final SizedModelLoader<Uri, T> uriLoader;

    public StringStreamLoader(SizedModelLoader<Uri, T> uriLoader) {
        this.uriLoader = uriLoader;
    }

    @Override
    public ImageTask<T> load(String model, int width, int height) {
        if (model == null || model.trim().isEmpty()) {
            return null;
        }
        Uri uri;
        if (model.startsWith("/")) {
            uri = Uri.fromFile(new File(model));
        } else {
            uri = Uri.parse(model);
            if (uri.getScheme() == null) {
                uri = Uri.fromFile(new File(model));
            }
        }
        return uriLoader.load(uri, width, height);
    }

    public static class Factory implements SizedModelLoaderFactory<String, InputStream> {
        @Override
        public SizedModelLoader<String, InputStream> build(Context context, ModelLoaderRegistry registry) {
            return new StringStreamLoader<>(registry.getModelLoader(Uri.class, InputStream.class));
        }

        @Override
        public void teardown() {
        }
    }
}
