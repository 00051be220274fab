package com.ixlefen;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/** The storage a disk cache keeps its entries in, by resource id; each read or write stamps the entry's time. */
public class CacheEntryStorage {
    public final Map<String, Entry> entries = new HashMap<>();

    public synchronized boolean contains(String resourceId) {
        return entries.containsKey(resourceId);
    }

    public synchronized Entry get(String resourceId) {
        Entry entry = entries.get(resourceId);
        if (entry != null) {
            entry.timestamp = System.currentTimeMillis();
        }
        return entry;
    }

    public synchronized Entry insert(String resourceId, byte[] data) {
        Entry entry = new Entry(resourceId, data);
        entry.timestamp = System.currentTimeMillis();
        entries.put(resourceId, entry);
        return entry;
    }

    /** The size of the removed entry, or 0 when there was none. */
    public synchronized long remove(String resourceId) {
        Entry removed = entries.remove(resourceId);
        return removed != null ? removed.getSize() : 0;
    }

    public synchronized Collection<Entry> getEntries() {
        return new ArrayList<>(entries.values());
    }

    public static class Entry implements CacheEntry {
        public final String id;
        public final byte[] data;
        public long timestamp;

        public Entry(String id, byte[] data) {
            this.id = id;
            this.data = data;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public long getSize() {
            return data.length;
        }

        public InputStream openStream() {
            return new ByteArrayInputStream(data);
        }
    }
}
