/*
 * Loader that turns a File model into a ParcelFileDescriptor by handing the work, through the
 * FileUriLoader base class, to the registry's Uri-to-descriptor loader.
 */
package com.ixlefen;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;

public class FileDescriptorLoader extends FileUriLoader<ParcelFileDescriptor> implements
        SizedModelLoader<File, ParcelFileDescriptor> {
    public static class Factory implements SizedModelLoaderFactory<File, ParcelFileDescriptor> {

        @Override
        public void teardown() {
            // Do nothing.
        }

        @Override
        public SizedModelLoader<File, ParcelFileDescriptor> build(Context context,
                                                                  ModelLoaderRegistry registry) {
            // Each build call makes a new loader around whatever Uri loader the registry returns
            // at that moment.
            return new FileDescriptorLoader(registry.getModelLoader(Uri.class,
                    ParcelFileDescriptor.class
            ));
        }
    }

    public FileDescriptorLoader(SizedModelLoader<Uri, ParcelFileDescriptor> uriLoader) {
        super(uriLoader);
    }
}
