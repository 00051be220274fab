/*
 * Holds an array of chapter keys together with an ok flag. Each ChapterKey pairs a chapter id with
 * a key string and an order number. The class extends TokenCode, and both it and the nested
 * ChapterKey are Serializable.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;

public class ChapterKeysRoot extends TokenCode implements Serializable {
    private ChapterKey[] keys;
    private boolean ok;

    public static class ChapterKey implements Serializable {
        private String key;
        private int order;
        private String _id;

        public String getKey() {
            return this.key;
        }

        public int getOrder() {
            return this.order;
        }

        public String get_id() {
            return this._id;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public void set_id(String id) {
            this._id = id;
        }
    }

    /**
     * Scans the array in order and returns the key of the first entry whose id equals chapterId.
     * Returns null when the array is null or empty, or when no entry matches.
     */
    public String getKey(String chapterId) {
        if (this.keys == null || this.keys.length == 0) {
            return null;
        }
        for (ChapterKey chapterKey : this.keys) {
            // Calls equals on the stored id, so every entry's _id must be non-null. A null
            // chapterId simply matches nothing.
            if (chapterKey.get_id().equals(chapterId)) {
                return chapterKey.getKey();
            }
        }
        return null;
    }

    /**
     * Treats a null array as length 0, so callers need no null check.
     */
    public int getKeyLength() {
        return this.keys == null ? 0 : this.keys.length;
    }

    public ChapterKey[] getKeys() {
        return this.keys;
    }

    public boolean isOk() {
        return this.ok;
    }

    public void setKeys(ChapterKey[] keys) {
        this.keys = keys;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }
}
