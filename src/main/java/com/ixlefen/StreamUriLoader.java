package com.ixlefen;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

/**
 * Loads image streams. String models are read from assets, Uris go to a local fetcher, and URL
 * models are handed to the UrlModel2 loader.
 */
public class StreamUriLoader extends UriLoader<InputStream> implements SizedModelLoader {

    public static class StreamUriLoaderFactory implements ModelLoaderFactory2<Uri, InputStream> {

        @Override
        public SizedModelLoader<Uri, InputStream> build(Context context, ModelLoaderRegistry registry) {
            // Delegates to the loader registered for UrlModel2 to InputStream.
            return new StreamUriLoader(context, registry.getModelLoader(UrlModel2.class, InputStream.class));
        }

        @Override
        public void teardown() {

        }
    }

    public StreamUriLoader(Context context, SizedModelLoader<UrlModel2, InputStream> uriLoader) {
        super(context, uriLoader);
    }

    @Override
    public ImageTask<InputStream> buildModelLoader(Context context, String model) {
        return new AssetStreamFetcher(AssetsUtil.getAssets2(context), model);
    }

    @Override
    public ImageTask<InputStream> buildUriLoader(Context context, Uri uri) {
        return new LocalUriStreamFetcher(context, uri);
    }
}
