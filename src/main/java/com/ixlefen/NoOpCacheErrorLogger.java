/*
 * Hands out one lazily created shared cache error logger whose logError drops every report it
 * receives.
 */
package com.ixlefen;

import com.facebook.cache.common.CacheErrorLogger;

public class NoOpCacheErrorLogger implements CacheErrorLogger {
  public static NoOpCacheErrorLogger instance;

  public static synchronized NoOpCacheErrorLogger getInstance() {
    if (instance == null) {
      instance = new NoOpCacheErrorLogger();
    }
    return instance;
  }

  /**
   * Empty body, so the category, class, message and throwable are all ignored.
   */
  @Override
  public void logError(CacheErrorCategory cacheErrorCategory, Class<?> aClass, String s, Throwable throwable) {

  }
}
