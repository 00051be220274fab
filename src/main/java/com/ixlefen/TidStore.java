package com.ixlefen;

import java.util.HashMap;
import java.util.Map;

/** Values the Alipay gateway asks to keep, one store per tid. */
public class TidStore {
    private static final Map<String, TidStore> stores = new HashMap<>();
    private final Map<String, String> values = new HashMap<>();

    public static synchronized TidStore getInstance(String tid) {
        TidStore store = stores.get(tid);
        if (store == null) {
            store = new TidStore();
            stores.put(tid, store);
        }
        return store;
    }

    public synchronized void put(String key, String value) {
        values.put(key, value);
    }
}
