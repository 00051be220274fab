package com.ixlefen;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

/** Loads a String model (a path or a Uri) as a file descriptor through the registry's Uri loader. */
public class StringFileDescriptorLoader extends StringStreamLoader<ParcelFileDescriptor> {

    public StringFileDescriptorLoader(SizedModelLoader<Uri, ParcelFileDescriptor> uriLoader) {
        super(uriLoader);
    }

    public static class Factory implements SizedModelLoaderFactory<String, ParcelFileDescriptor> {
        @Override
        public SizedModelLoader<String, ParcelFileDescriptor> build(Context context, ModelLoaderRegistry registry) {
            return new StringFileDescriptorLoader(registry.getModelLoader(Uri.class, ParcelFileDescriptor.class));
        }

        @Override
        public void teardown() {
        }
    }
}
