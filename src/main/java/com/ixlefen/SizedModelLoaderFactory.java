package com.ixlefen;

import android.content.Context;

/** Builds the loader of one model type's data (e.g. Uri to InputStream) for the registry. */
public interface SizedModelLoaderFactory<T, Y> {

    SizedModelLoader<T, Y> build(Context context, ModelLoaderRegistry registry);

    /** Called when the factory is replaced or removed from the registry. */
    void teardown();
}
