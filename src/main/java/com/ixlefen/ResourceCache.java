/*
 * Declares a cache keyed by CacheKey: test, fetch, remove, and insert an entry produced by a
 * StreamWriter.
 */
package com.ixlefen;

import java.io.IOException;

public interface ResourceCache extends Event2 {
  boolean contains(CacheKey key);

  CacheEntry get(CacheKey key);

  void remove(CacheKey key);

  CacheEntry insert(CacheKey key, StreamWriter writer) throws IOException;
}
