package com.ixlefen;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A counting memory cache within the limits its supplier gives: entries that no caller holds wait
 * in an eviction queue, oldest first, and are closed when the limits are passed.
 */
public class Adapter<K, V> implements ReferenceCache<K, V> {

    static final class Entry<K, V> {
        final K key;
        final CloseableReference<V> valueRef;
        final int size;
        final EntryListener<K> listener;
        int clientCount;
        boolean orphan;

        Entry(K key, CloseableReference<V> valueRef, int size, EntryListener<K> listener) {
            this.key = key;
            this.valueRef = valueRef;
            this.size = size;
            this.listener = listener;
        }
    }

    public final Indexer<V> valueSizer;
    public final Cache.CacheKeyMarker trimStrategy;
    public final ValueSupplier<MemoryCacheLimits> paramsSupplier;
    public final EntryListener<K> entryListener;
    private final LinkedHashMap<K, Entry<K, V>> entries = new LinkedHashMap<>();
    private final LinkedHashMap<K, Entry<K, V>> exclusiveEntries = new LinkedHashMap<>();
    private int cachedBytes;
    private int exclusiveBytes;

    public Adapter(Indexer<V> valueSizer, Cache.CacheKeyMarker trimStrategy, ValueSupplier<MemoryCacheLimits> paramsSupplier,
            EntryListener<K> entryListener) {
        this.valueSizer = valueSizer;
        this.trimStrategy = trimStrategy;
        this.paramsSupplier = paramsSupplier;
        this.entryListener = entryListener;
    }

    @Override
    public CloseableReference<V> put(K key, CloseableReference<V> value) {
        return cache(key, value, entryListener);
    }

    @Override
    public CloseableReference<V> cache(K key, CloseableReference<V> value, EntryListener<K> listener) {
        CloseableReference<V> clientRef = null;
        List<Entry<K, V>> dropped = new ArrayList<>();
        synchronized (this) {
            Entry<K, V> old = removeEntry(key);
            if (old != null) {
                old.orphan = true;
                if (old.clientCount == 0) {
                    dropped.add(old);
                }
            }
            V v = value.get();
            int size = valueSizer.indexOf(v);
            MemoryCacheLimits params = paramsSupplier.get();
            if (size <= params.maxCacheEntrySize && entries.size() - exclusiveEntries.size() < params.maxCacheEntries
                    && cachedBytes - exclusiveBytes + size <= params.maxCacheSize) {
                Entry<K, V> entry = new Entry<>(key, value.clone(), size, listener);
                entries.put(key, entry);
                cachedBytes += size;
                clientRef = newClientReference(entry);
            }
            evict(params, dropped);
        }
        closeAll(dropped);
        return clientRef;
    }

    @Override
    public synchronized boolean contains(K key) {
        return entries.containsKey(key);
    }

    @Override
    public CloseableReference<V> get(K key) {
        Entry<K, V> left;
        CloseableReference<V> clientRef;
        synchronized (this) {
            Entry<K, V> entry = entries.get(key);
            if (entry == null) {
                return null;
            }
            left = takeExclusive(key);
            clientRef = newClientReference(entry);
        }
        notify(left, false);
        return clientRef;
    }

    @Override
    public CloseableReference<V> reuse(K key) {
        Entry<K, V> entry;
        synchronized (this) {
            entry = exclusiveEntries.get(key);
            if (entry == null || entry.clientCount != 0) {
                return null;
            }
            takeExclusive(key);
            removeEntry(key);
            entry.orphan = true;
        }
        notify(entry, false);
        return entry.valueRef;
    }

    @Override
    public void remove(K key) {
        Entry<K, V> entry;
        boolean unused;
        synchronized (this) {
            entry = removeEntry(key);
            if (entry == null) {
                return;
            }
            entry.orphan = true;
            unused = entry.clientCount == 0;
        }
        if (unused) {
            notify(entry, false);
            entry.valueRef.close();
        }
    }

    private CloseableReference<V> newClientReference(final Entry<K, V> entry) {
        entry.clientCount++;
        return CloseableReference.of(entry.valueRef.get(), value -> releaseClientReference(entry));
    }

    private void releaseClientReference(Entry<K, V> entry) {
        boolean queued = false;
        List<Entry<K, V>> dropped = new ArrayList<>();
        synchronized (this) {
            entry.clientCount--;
            if (entry.clientCount == 0) {
                if (entry.orphan) {
                    dropped.add(entry);
                } else {
                    exclusiveEntries.put(entry.key, entry);
                    exclusiveBytes += entry.size;
                    queued = true;
                }
            }
            evict(paramsSupplier.get(), dropped);
        }
        if (queued && !dropped.contains(entry)) {
            notify(entry, true);
        }
        closeAll(dropped);
    }

    /** Takes the oldest queued entries out while the queue or the whole cache is over its limits. */
    private void evict(MemoryCacheLimits params, List<Entry<K, V>> dropped) {
        Iterator<Entry<K, V>> it = exclusiveEntries.values().iterator();
        while (it.hasNext() && (exclusiveEntries.size() > params.maxEvictionQueueEntries
                || exclusiveBytes > params.maxEvictionQueueSize || entries.size() > params.maxCacheEntries
                || cachedBytes > params.maxCacheSize)) {
            Entry<K, V> entry = it.next();
            it.remove();
            exclusiveBytes -= entry.size;
            entries.remove(entry.key);
            cachedBytes -= entry.size;
            entry.orphan = true;
            dropped.add(entry);
        }
    }

    private Entry<K, V> takeExclusive(K key) {
        Entry<K, V> entry = exclusiveEntries.remove(key);
        if (entry != null) {
            exclusiveBytes -= entry.size;
        }
        return entry;
    }

    private Entry<K, V> removeEntry(K key) {
        takeExclusive(key);
        Entry<K, V> entry = entries.remove(key);
        if (entry != null) {
            cachedBytes -= entry.size;
        }
        return entry;
    }

    private void closeAll(List<Entry<K, V>> dropped) {
        for (Entry<K, V> entry : dropped) {
            notify(entry, false);
            entry.valueRef.close();
        }
    }

    private void notify(Entry<K, V> entry, boolean queued) {
        if (entry != null && entry.listener != null) {
            entry.listener.onEntryStateChanged(entry.key, queued);
        }
    }
}
