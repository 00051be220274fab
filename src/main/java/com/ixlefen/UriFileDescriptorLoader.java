package com.ixlefen;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.model.GlideUrl;

/** Loads a Uri as a file descriptor: assets and local content through the ContentResolver. */
public class UriFileDescriptorLoader extends UriLoader<ParcelFileDescriptor> {

    public UriFileDescriptorLoader(Context context, SizedModelLoader<GlideUrl, ParcelFileDescriptor> urlLoader) {
        super(context, urlLoader);
    }

    @Override
    public ImageTask<ParcelFileDescriptor> buildModelLoader(Context context, String path) {
        return new AssetPfdFetcher(context.getApplicationContext().getAssets(), path);
    }

    @Override
    public ImageTask<ParcelFileDescriptor> buildUriLoader(Context context, Uri uri) {
        return new UriFetcher(context, uri);
    }

    public static class Factory implements SizedModelLoaderFactory<Uri, ParcelFileDescriptor> {
        @Override
        public SizedModelLoader<Uri, ParcelFileDescriptor> build(Context context, ModelLoaderRegistry registry) {
            return new UriFileDescriptorLoader(context, registry.getModelLoader(GlideUrl.class, ParcelFileDescriptor.class));
        }

        @Override
        public void teardown() {
        }
    }
}
