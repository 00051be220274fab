package com.ixlefen;

import android.content.Context;

/**
 * Entry point of the image pipeline: a sets it up once; e hands out a new controller builder.
 */
public class v81 {
    private static ComponentProvider provider;

    public static synchronized void a(Context context, PipelineSettings settings) {
        ImageModule.initialize(settings);
        provider = new ComponentProvider(context, null);
    }

    public static synchronized ImageComponent e() {
        if (provider == null) {
            throw new IllegalStateException("v81 was not initialized");
        }
        return provider.get();
    }
}
