package com.ixlefen;

import android.content.Context;

/** Named in the manifest; sets options on the builder before the image loader is built, then registers components on it. */
public interface ImageLoaderModule {
    void applyOptions(Context context, ImageLoaderBuilder builder);

    void registerComponents(Context context, ImageLoader4 imageLoader4);
}
