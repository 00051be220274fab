package com.ixlefen;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

/** Loads a resource id as an InputStream through the registry's Uri loader. */
public class ResourceIdStreamLoader extends ResourceLoader<InputStream> {

    public ResourceIdStreamLoader(Context context, SizedModelLoader<Uri, InputStream> uriLoader) {
        super(context.getResources(), uriLoader);
    }

    public static class Factory implements SizedModelLoaderFactory<Integer, InputStream> {
        @Override
        public SizedModelLoader<Integer, InputStream> build(Context context, ModelLoaderRegistry registry) {
            return new ResourceIdStreamLoader(context, registry.getModelLoader(Uri.class, InputStream.class));
        }

        @Override
        public void teardown() {
        }
    }
}
