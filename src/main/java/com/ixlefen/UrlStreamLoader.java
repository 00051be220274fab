package com.ixlefen;

import android.content.Context;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads InputStreams for URLs by delegating to a loader for {@link UrlModel2}.
 */
public class UrlStreamLoader extends BaseStreamLoader<InputStream> {

  /**
   * The default factory for {@link UrlStreamLoader}s.
   */
  public static class UrlLoaderFactory implements ModelLoaderFactory2<URL, InputStream> {

    @Override
    public SizedModelLoader<URL, InputStream> build(Context context, ModelLoaderRegistry registry) {
      // Each build fetches the UrlModel2 to InputStream loader from the registry and delegates all
      // URL loading to it.
      return new UrlStreamLoader(registry.getModelLoader(UrlModel2.class, InputStream.class));
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }

  public UrlStreamLoader(SizedModelLoader<UrlModel2, InputStream> sizedModelLoader) {
    super(sizedModelLoader);
  }
}
