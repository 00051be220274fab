/*
 * Keeps process-wide in-memory maps from string keys to long and boolean values, reached through a
 * lazily created singleton. Reads of missing keys return 0 or false, so a stored 0 or false cannot
 * be told apart from an absent entry. Nothing is persisted beyond the maps.
 */
package com.ixlefen;

import java.util.HashMap;

public class SimpleKeyValueCache {

    public static SimpleKeyValueCache instance;

    /**
     * Creates the single instance on first call, checking again inside the class lock so two
     * racing first calls make only one.
     */
    public static SimpleKeyValueCache getInstance() {
        if (instance == null) {
            synchronized (SimpleKeyValueCache.class) {
                if (instance == null) {
                    instance = new SimpleKeyValueCache();
                }
            }
        }
        return instance;
    }

    public HashMap<String, Boolean> booleanCache = new HashMap<>();

    public HashMap<String, Long> longCache = new HashMap<>();

    public long getLong(String key) {
        // A null key reads as 0 and putLong ignores it; the boolean methods instead pass null
        // straight to the HashMap, which accepts it as a key.
        if (key == null) {
            return 0;
        }
        Long value = longCache.get(key);
        if (value == null) {
            return 0;
        }
        return value.longValue();
    }

    public boolean getBoolean(String key) {
        Boolean value = booleanCache.get(key);
        if (value == null) {
            return false;
        }
        return value.booleanValue();
    }

    public void putLong(String key, long value) {
        if (key == null) {
            return;
        }
        longCache.put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        booleanCache.put(key, value);
    }


}
