package com.ixlefen;

import android.content.Context;

/**
 * Entry point of the image pipeline: initialize sets it up once; newControllerBuilder hands out
 * a new controller builder.
 */
public class ImagePipelineEntry {
    private static ComponentProvider provider;

    public static synchronized void initialize(Context context, PipelineSettings settings) {
        ImageModule.initialize(settings);
        provider = new ComponentProvider(context, null);
    }

    public static synchronized ImageComponent newControllerBuilder() {
        if (provider == null) {
            throw new IllegalStateException("ImagePipelineEntry was not initialized");
        }
        return provider.get();
    }
}
