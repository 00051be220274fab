package com.ixlefen;

import com.facebook.cache.common.CacheErrorLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * A size-limited cache over a CacheEntryStorage storage: entries are kept by the SHA-1 of their key, and when
 * the total passes the limit the entries first in the comparator's order are evicted. Indexing the
 * storage (counting its size) runs on the executor when asked to at startup.
 */
public class ExecutorLoader implements ResourceCache {
    public final CacheEntryStorage storage;
    public final Provider comparatorProvider;
    public final Builder params;
    public final EventListener eventListener;
    public final CacheErrorLogger errorLogger;
    public final Object lock = new Object();
    public long sizeLimit;
    public long currentSize;

    public ExecutorLoader(CacheEntryStorage storage, Provider comparatorProvider, Builder params, EventListener eventListener,
                          CacheErrorLogger errorLogger, TrimRegistry trimRegistry, Executor executor,
                          boolean indexOnStartup) {
        this.storage = storage;
        this.comparatorProvider = comparatorProvider;
        this.params = params;
        this.eventListener = eventListener;
        this.errorLogger = errorLogger;
        this.sizeLimit = params.maxSize;
        if (trimRegistry != null) {
            trimRegistry.register(this);
        }
        if (indexOnStartup) {
            executor.execute(this::index);
        } else {
            index();
        }
    }

    /** The size limits: normal, on low disk space, and the default. */
    public static class Builder {
        public final long maxSize;
        public final long lowSpaceSize;
        public final long defaultSize;

        public Builder(long maxSize, long lowSpaceSize, long defaultSize) {
            this.maxSize = maxSize;
            this.lowSpaceSize = lowSpaceSize;
            this.defaultSize = defaultSize;
        }
    }

    /** Told of each entry the cache evicts. */
    public interface EventListener {
        void onEviction(CacheEntryStorage.Entry entry);
    }

    /** Keeps the caches it is given, to trim them when disk space runs low. */
    public interface TrimRegistry {
        void register(ExecutorLoader cache);
    }

    public final void index() {
        long size = 0;
        for (CacheEntryStorage.Entry entry : storage.getEntries()) {
            size += entry.getSize();
        }
        synchronized (lock) {
            currentSize = size;
        }
    }

    public static String resourceId(CacheKey key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            key.updateDiskCacheKey(digest);
            StringBuilder id = new StringBuilder();
            for (byte b : digest.digest()) {
                id.append(String.format("%02x", b));
            }
            return id.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean contains(CacheKey key) {
        return storage.contains(resourceId(key));
    }

    @Override
    public CacheEntry get(CacheKey key) {
        return storage.get(resourceId(key));
    }

    @Override
    public void remove(CacheKey key) {
        long removed = storage.remove(resourceId(key));
        synchronized (lock) {
            currentSize -= removed;
        }
    }

    @Override
    public CacheEntry insert(CacheKey key, StreamWriter writer) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            writer.writeTo(out);
        } catch (IOException e) {
            errorLogger.logError(CacheErrorLogger.CacheErrorCategory.OTHER, ExecutorLoader.class, "insert", e);
            throw e;
        }
        String id = resourceId(key);
        long previous = storage.remove(id);
        CacheEntryStorage.Entry entry = storage.insert(id, out.toByteArray());
        synchronized (lock) {
            currentSize += entry.getSize() - previous;
            evictAboveSize(sizeLimit);
        }
        return entry;
    }

    /** On low disk space the limit drops to the low-space size. */
    public void trimToMinimum() {
        synchronized (lock) {
            sizeLimit = params.lowSpaceSize;
            evictAboveSize(sizeLimit);
        }
    }

    public void trimToNothing() {
        synchronized (lock) {
            evictAboveSize(0);
        }
    }

    @SuppressWarnings("unchecked")
    public void evictAboveSize(long limit) {
        if (currentSize <= limit) {
            return;
        }
        List<CacheEntryStorage.Entry> entries = new ArrayList<>(storage.getEntries());
        Collections.sort(entries, (Comparator<CacheEntryStorage.Entry>) comparatorProvider.get());
        for (CacheEntryStorage.Entry entry : entries) {
            if (currentSize <= limit) {
                break;
            }
            currentSize -= storage.remove(entry.id);
            if (eventListener != null) {
                eventListener.onEviction(entry);
            }
        }
    }
}
