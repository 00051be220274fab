/*
 * Synchronized, insertion-ordered map that keeps a running total of its values' sizes as measured
 * by the Indexer, with null values counting as 0.
 */
package com.ixlefen;

import java.util.LinkedHashMap;

public class CountingLruMap<K, V> {

    public final LinkedHashMap<K, V> map = new LinkedHashMap<K, V>();

    public int totalSize = 0;

    public final Indexer<V> sizer;

    public CountingLruMap(Indexer<V> sizer) {
        this.sizer = sizer;
    }

    public synchronized boolean contains(K key) {
        return map.containsKey(key);
    }

    public synchronized V get(K key) {
        return map.get(key);
    }

    public synchronized int count() {
        return map.size();
    }

    // The map keeps insertion order, so its first key is the oldest one.
    public synchronized K oldestKey() {
        return map.isEmpty() ? null : map.keySet().iterator().next();
    }

    public synchronized int getTotalSize() {
        return totalSize;
    }

    public final int sizeOf(V value) {
        return value == null ? 0 : sizer.indexOf(value);
    }

    public synchronized V put(K key, V value) {
        // Removing first moves a re-put key to the newest end and subtracts its old size: putting
        // a key of size 10 again with size 4 leaves totalSize at 4, not 14.
        V previous = map.remove(key);
        totalSize -= sizeOf(previous);
        map.put(key, value);
        totalSize += sizeOf(value);

        return previous;
    }

    public synchronized V remove(K key) {
        V previous = map.remove(key);
        totalSize -= sizeOf(previous);
        return previous;
    }

}
