package com.ixlefen;

/**
 * Listener that ignores every request and cache event, for use where no listener is wanted.
 */
public class NoOpListener2 implements RequestListener3 {
  public static NoOpListener2 instance;

  /**
   * Created lazily; synchronized so only one instance is ever created.
   */
  public static synchronized NoOpListener2 getInstance() {
    if (instance == null) {
      instance = new NoOpListener2();
    }
    return instance;
  }

  @Override
  public void onRequestCreated(CacheRequest<?, ?> request) {}

  @Override
  public void onRequestStarted(CacheKey3 dataSource) {}

  @Override
  public void onRequestSucceeded(CacheKey3 dataSource) {}

  @Override
  public void onRequestFailed(CacheKey3 dataSource) {}

  @Override
  public void onRequestCancelled(CacheKey3 dataSource) {}

  @Override
  public void onResponseParsed(CacheKey3 dataSource) {}

  @Override
  public void onDataDecoded(CacheKey3 dataSource) {}

  @Override
  public void onCacheHit(CacheKey3 dataSource) {}

  @Override
  public void onCacheMiss(CacheKey3 dataSource) {}

  @Override
  public void onRetryScheduled(CacheKey3 dataSource) {}

  @Override
  public void onRequestRemoved(CacheRequest<?, ?> request) {}

  @Override
  public void onRequestPaused(CacheKey3 dataSource) {}

  @Override
  public void onRequestResumed(CacheKey3 dataSource) {}

  @Override
  public void onRequestFinished(CacheKey3 dataSource) {}
}
