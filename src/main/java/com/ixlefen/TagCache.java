/*
 * Lazily created singleton caching the tag array loaded by BookHistoryRecorder. refreshTags loads
 * it at once, and refreshAsync runs the same load on the background executor. getTags returns the
 * cache only while the recorder is enabled, otherwise null. clearInstance makes the next
 * getInstance build a fresh, empty cache.
 */
package com.ixlefen;

public class TagCache {
    public static TagCache instance;
    public String[] tags;

    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            refreshTags();
        }
    };

    public static void clearInstance() {
        instance = null;
    }

    public static TagCache getInstance() {
        if (instance == null) {
            synchronized (TagCache.class) {
                if (instance == null) {
                    instance = new TagCache();
                }
            }
        }
        return instance;
    }

    public String[] getTags() {
        return BookHistoryRecorder.isEnabled() ? tags : null;
    }

    public void refreshTags() {
        tags = BookHistoryRecorder.loadTags();
    }

    public void refreshAsync() {
        BackgroundExecutor.getExecutor().execute(refreshTask);
    }
}
