package com.ixlefen;

import android.content.Context;

import com.bumptech.glide.load.model.GlideUrl;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads InputStreams for URLs by delegating to a loader for {@link GlideUrl}.
 */
public class UrlStreamLoader extends BaseStreamLoader<InputStream> {

  /**
   * The default factory for {@link UrlStreamLoader}s.
   */
  public static class UrlLoaderFactory implements SizedModelLoaderFactory<URL, InputStream> {

    @Override
    public SizedModelLoader<URL, InputStream> build(Context context, ModelLoaderRegistry registry) {
      // Each build fetches the GlideUrl to InputStream loader from the registry and delegates all
      // URL loading to it.
      return new UrlStreamLoader(registry.getModelLoader(GlideUrl.class, InputStream.class));
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }

  public UrlStreamLoader(SizedModelLoader<GlideUrl, InputStream> sizedModelLoader) {
    super(sizedModelLoader);
  }
}
