/*
 * Loads ParcelFileDescriptors for resource ids by giving ResourceLoader the context's Resources
 * and a Uri loader. Its Factory fetches that Uri to ParcelFileDescriptor loader from the registry
 * each time build is called, and teardown releases nothing.
 */
package com.ixlefen;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

public class ResourceIdFileDescriptorLoader extends ResourceLoader<ParcelFileDescriptor> {

    public ResourceIdFileDescriptorLoader(Context context, SizedModelLoader<Uri, ParcelFileDescriptor>
            uriLoader) {
        super(context.getResources(), uriLoader);
    }


    public static class Factory implements SizedModelLoaderFactory<Integer, ParcelFileDescriptor> {

        @Override
        public SizedModelLoader<Integer, ParcelFileDescriptor> build(
                Context context, ModelLoaderRegistry multiFactory) {
            return new ResourceIdFileDescriptorLoader(context,
                    multiFactory.getModelLoader(Uri.class, ParcelFileDescriptor.class));
        }


        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
