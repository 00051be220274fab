package com.ixlefen;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps entries up to a total weight and evicts the least recently used ones once the weight
 * exceeds the maximum size.
 */
public class SizedLruCache<T, Y> {
    /**
     * Access order is on, so get() moves an entry to the end and iteration starts at the least
     * recently used entry, which trimToSize depends on.
     */
    public final LinkedHashMap<T, Y> entries = new LinkedHashMap<>(100, 0.75f, true);
    public final int initialMaxSize;
    public int maxSize;
    public int currentSize = 0;

    public SizedLruCache(int size) {
        this.initialMaxSize = size;
        this.maxSize = size;
    }

    /**
     * Clears all items from the cache.
     */
    public void clearMemory() {
        // Evicts entries one at a time through onItemEvicted until the tracked weight reaches
        // zero.
        trimToSize(0);
    }

    /**
     * Trims the cache to the current maximum size.
     */
    public final void trimToMaxSize() {
        trimToSize(maxSize);
    }

    /**
     * Returns the entry stored in cache for the given key or null if no value is present.
     *
     * @param key The key to try to retrieve a cached value for.
     */
    public Y get(T key) {
        return entries.get(key);
    }

    /**
     * Returns the current size of the cache.
     */
    public int size() {
        return currentSize;
    }

    /**
     * Stores the item under the given key and returns the previous value, or null. An item at
     * least as large as the maximum size is not stored and is handed to
     * {@link #onItemEvicted(Object, Object)} instead.
     *
     * @param key  The key to store the item under.
     * @param item The item to store.
     */
    public Y put(T key, Y item) {
        final int itemSize = getSize(item);
        // An item whose weight reaches maxSize is rejected. With maxSize 10, a weight-10 item goes
        // straight to onItemEvicted, any value already under the key stays, and null is returned.
        if (itemSize >= maxSize) {
            onItemEvicted(key, item);
            return null;
        }

        final Y result = entries.put(key, item);
        if (item != null) {
            // A replacement adds the new weight and subtracts the old one, so the total changes by
            // the difference. A null value adds no weight.
            currentSize += getSize(item);
        }
        if (result != null) {
            currentSize -= getSize(result);
        }

        trimToMaxSize();

        return result;
    }

    /**
     * Removes the item at the given key and returns the removed item if present, and null otherwise.
     *
     * @param key The key to remove the value for.
     */
    public Y remove(T key) {
        final Y value = entries.remove(key);
        if (value != null) {
            currentSize -= getSize(value);
        }

        return value;
    }

    /**
     * Returns the size of a given item, defaulting to one if the method is not overridden.
     */
    @SuppressWarnings("WeakerAccess")
    public int getSize(@SuppressWarnings("unused") Y item) {
        return 1;
    }

    /**
     * Called after an item is evicted to make room in cache.
     */
    @SuppressWarnings("WeakerAccess")
    public void onItemEvicted(@SuppressWarnings("unused") T key, @SuppressWarnings("unused") Y item) {
        // optional override
    }

    /**
     * Removes the eldest entries in the cache until the total weight of the remaining entries is
     * not more than the given size.
     *
     * @param size The size the cache should not exceed.
     */
    @SuppressWarnings("WeakerAccess")
    public void trimToSize(int size) {
        while (currentSize > size) {
            // The first entry in access order is the least recently used one, whatever the
            // variable name says.
            final Map.Entry<T, Y> last = entries.entrySet().iterator().next();
            final Y toRemove = last.getValue();
            currentSize -= getSize(toRemove);
            final T key = last.getKey();
            entries.remove(key);
            // The callback runs after the entry is removed and its weight subtracted, so it sees
            // the cache without that entry.
            onItemEvicted(key, toRemove);
        }
    }
}
