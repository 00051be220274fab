/*
 * Cache event listener whose every callback is empty, handed out as one lazily created shared
 * instance so callers can supply a listener without reacting to request or cache events.
 */
package com.ixlefen;

public class NoOpCacheEventListener implements CacheEventListener {
  public static NoOpCacheEventListener instance;

  /**
   * Synchronized on the class, so concurrent first calls still create only one object; later calls
   * return that same object unless the public field is reassigned.
   */
  public static synchronized NoOpCacheEventListener getInstance() {
    if (instance == null) {
      instance = new NoOpCacheEventListener();
    }
    return instance;
  }

  @Override
  public void onRequestCreated(Cache<?, ?> request) {}

  @Override
  public void onRequestStarted(CacheEntryKey dataSource) {}

  @Override
  public void onRequestSucceeded(CacheEntryKey dataSource) {}

  @Override
  public void onRequestFailed(CacheEntryKey dataSource) {}

  @Override
  public void onRequestCancelled(CacheEntryKey dataSource) {}

  @Override
  public void onResponseParsed(CacheEntryKey dataSource) {}

  @Override
  public void onDataDecoded(CacheEntryKey dataSource) {}

  @Override
  public void onCacheHit(CacheEntryKey dataSource) {}

  @Override
  public void onCacheMiss(CacheEntryKey dataSource) {}

  @Override
  public void onRetryScheduled(CacheEntryKey dataSource) {}

  @Override
  public void onRequestRemoved(Cache<?, ?> request) {}

  @Override
  public void onRequestPaused(CacheEntryKey dataSource) {}

  @Override
  public void onRequestResumed(CacheEntryKey dataSource) {}

  @Override
  public void onRequestFinished(CacheEntryKey dataSource) {}
}
