/*
 * Keyed store whose values are held as CloseableReference; CacheKeyMarker is an empty nested
 * marker interface.
 */
package com.ixlefen;

public interface Cache<K, V> extends ReadingTagInterface {

  interface CacheKeyMarker {

  }

  CloseableReference<V> put(K key, CloseableReference<V> value);

  boolean contains(K key);

  CloseableReference<V> get(K key);

  void remove(K key);
}
