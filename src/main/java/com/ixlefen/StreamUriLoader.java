package com.ixlefen;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.model.GlideUrl;

import java.io.InputStream;

/**
 * Loads image streams. String models are read from assets, Uris go to a local fetcher, and URL
 * models are handed to the GlideUrl loader.
 */
public class StreamUriLoader extends UriLoader<InputStream> {

    public static class StreamUriLoaderFactory implements SizedModelLoaderFactory<Uri, InputStream> {

        @Override
        public SizedModelLoader<Uri, InputStream> build(Context context, ModelLoaderRegistry registry) {
            // Delegates to the loader registered for GlideUrl to InputStream.
            return new StreamUriLoader(context, registry.getModelLoader(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {

        }
    }

    public StreamUriLoader(Context context, SizedModelLoader<GlideUrl, InputStream> uriLoader) {
        super(context, uriLoader);
    }

    @Override
    public ImageTask<InputStream> buildModelLoader(Context context, String model) {
        return new AssetStreamFetcher(context.getAssets(), model);
    }

    @Override
    public ImageTask<InputStream> buildUriLoader(Context context, Uri uri) {
        return new LocalUriStreamFetcher(context, uri);
    }
}
