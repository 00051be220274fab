package com.ixlefen;

import android.text.TextUtils;

import com.sollalix.zhuishushenqi.model.ChapterLink;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A process-wide cache. List and map getters create their collection on first use, so they never
 * return null.
 */
public class ReadingCache {

    ////////////////////////////////////////////////////////////////////////////
    //// Fields
    ////////////////////////////////////////////////////////////////////////////

    public static volatile ReadingCache instance;

    public List<String> bookIds = null;
    public List<String> sourceIds = null;
    public List<Long> timestamps = null;

    public List<String> pendingIds;
    public Map<String, ChapterLink[]> chapterLinks;

    public Map<String, String> valuesByKey;
    public Map<String, Boolean> flagsByKey;

    /**
     * Double-checked locking relies on instance being volatile, so no half-built object is seen.
     */
    public static ReadingCache getInstance() {
        if (instance == null) {
            synchronized (ReadingCache.class) {
                if (instance == null) {
                    instance = new ReadingCache();
                }
            }
        }
        return instance;
    }

    ////////////////////////////////////////////////////////////////////////////
    //// Methods
    ////////////////////////////////////////////////////////////////////////////

    public void removeFlag(String key) {
        // Null or empty keys and a missing map are ignored.
        if (flagsByKey != null) {
            if (!TextUtils.isEmpty(key)) {
                if (flagsByKey.containsKey(key)) {
                    flagsByKey.remove(key);
                }
            }
        }
    }

    /**
     * Same rules as removeFlag: null or empty keys and a missing map do nothing.
     */
    public void removeValue(String key) {
        if (valuesByKey != null) {
            if (!TextUtils.isEmpty(key)) {
                if (valuesByKey.containsKey(key)) {
                    valuesByKey.remove(key);
                }
            }
        }
    }

    /**
     * Unlike the other accessors, the key is not checked for emptiness. Null is returned when the
     * map is missing or the key is absent.
     */
    public String getValue(String key) {
        String value = null;
        if (valuesByKey != null) {
            value = valuesByKey.get(key);
        }
        return value;
    }

    public List<String> getPendingIds () {
        if (this.pendingIds == null) {
            this.pendingIds = new ArrayList<String>();
        }
        return this.pendingIds;
    }

    public Map<String, ChapterLink[]> getChapterLinks() {
        if (this.chapterLinks == null) {
            this.chapterLinks = new HashMap<String, ChapterLink[]>();
        }
        return this.chapterLinks;
    }

    public List<String> getBookIds() {
        if (this.bookIds == null) {
            this.bookIds = new ArrayList<String>();
        }
        return this.bookIds;
    }

    public List<String> getSourceIds() {
        if (this.sourceIds == null) {
            this.sourceIds = new ArrayList<String>();
        }
        return this.sourceIds;
    }

    public List<Long> getTimestamps() {
        if (this.timestamps == null) {
            this.timestamps = new ArrayList<Long>();
        }
        return this.timestamps;
    }

    /**
     * Returns false for an empty key, an unknown key or a stored null.
     */
    public boolean getFlag(String key) {
        boolean v = false;
        if (flagsByKey != null) {
            if (!TextUtils.isEmpty(key)) {
                if (flagsByKey.containsKey(key)) {
                    Boolean value = flagsByKey.get(key);
                    if (value != null) {
                        v = value.booleanValue();
                    }
                }
            }
        }
        return v;
    }

    public void putFlag(String key, boolean value) {
        if (flagsByKey == null) {
            // Capacity 4 with load factor 1.0 grows the table only after a fifth entry.
            flagsByKey = new HashMap<String, Boolean>(4, 1.0f);
        }
        if (!TextUtils.isEmpty(key)) {
            flagsByKey.put(key, value);
        }
    }

    public void putValue(String key, String value) {
        if (!TextUtils.isEmpty(key)) {
            // An empty value is ignored, so it neither overwrites nor removes an existing entry.
            if (!TextUtils.isEmpty(value)) {
                if (valuesByKey == null) {
                    valuesByKey = new HashMap<String, String>(4, 1.0f);
                }
                valuesByKey.put(key, value);
            }
        }
    }
}
