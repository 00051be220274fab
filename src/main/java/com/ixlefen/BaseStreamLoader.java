package com.ixlefen;

import com.bumptech.glide.load.model.GlideUrl;

import java.net.URL;

/** Loads a URL by handing it, as a GlideUrl, to the loader for GlideUrls. */
public class BaseStreamLoader<T> implements SizedModelLoader<URL, T> {
    public final SizedModelLoader<GlideUrl, T> urlLoader;

    public BaseStreamLoader(SizedModelLoader<GlideUrl, T> urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public ImageTask<T> load(URL model, int width, int height) {
        return urlLoader.load(new GlideUrl(model), width, height);
    }
}
