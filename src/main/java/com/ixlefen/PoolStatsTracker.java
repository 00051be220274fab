/*
 * Callbacks for pool events: registration, reset, trimming, and byte counts allocated, released,
 * evicted or discarded.
 */
package com.ixlefen;

import com.facebook.imagepipeline.memory.BasePool;

/**
 * Tracks pool specific stats.
 */
public interface PoolStatsTracker {

  void onPoolRegistered(BasePool pool);

  void onPoolReset();

  void onBytesAllocated(int bytes);

  void onBytesReleased(int bytes);

  void onBytesEvicted(int bytes);

  void onBytesDiscarded(int bytes);

  void onPoolTrimmed();
}
