// Stand-in for the Sensors Data analytics SDK weak set: a set whose members drop out once nothing else holds them.
package com.sensorsdata.analytics.android.sdk.util;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.WeakHashMap;

public class WeakSet<T> extends AbstractSet<T> {

    private final WeakHashMap<T, Boolean> map = new WeakHashMap<>();

    @Override
    public boolean add(T item) {
        return map.put(item, Boolean.TRUE) == null;
    }

    @Override
    public boolean remove(Object item) {
        return map.remove(item) != null;
    }

    @Override
    public boolean contains(Object item) {
        return map.containsKey(item);
    }

    @Override
    public void clear() {
        map.clear();
    }

    @Override
    public Iterator<T> iterator() {
        return map.keySet().iterator();
    }

    @Override
    public int size() {
        return map.size();
    }
}
