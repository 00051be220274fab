package com.ixlefen;

/** Holds the image loader the ad SDK uses. */
public final class ImageLoaderHolder {
    public static volatile ConfigLoader imageLoader;

    public static void setImageLoader(ConfigLoader loader) {
        imageLoader = loader;
    }
}
