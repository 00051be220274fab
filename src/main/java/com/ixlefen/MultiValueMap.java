/*
 * Maps each key to a list of values held in an LruCacheMap, creating the list on the first put for
 * a key and appending to it on later puts; getAllValues flattens every list into one new list.
 */
package com.ixlefen;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class MultiValueMap<K, V> {
    public final LruCacheMap<K, ListWrapper<V>> map = new LruCacheMap<>(false);

    /**
     * 根据key获取value的集合
     *
     * @param key key
     * @return value value
     */
    public final Collection<V> getValues(K key) {
        Collection collection = map.get(key);
        if (collection == null) {
            // The empty list for an absent key is new and never stored, so adding to it leaves the
            // map unchanged.
            collection = new ArrayList();
        }
        return collection;
    }

    /**
     * 获取map中存在的key
     */
    public final Set<K> getKeys() {
        return map.keySet();
    }

    /**
     * 往map中添加key value
     *
     * @param key   key
     * @param value value
     */
    public final void put(K key, V value) {
        ListWrapper listWrapper = map.get(key);
        if (listWrapper == null) {
            listWrapper = new ListWrapper(false);
            listWrapper.add(value);
            map.put(key, listWrapper);
            return;
        }
        listWrapper.add(value);
    }

    /**
     * 获取所有的value
     */
    public final Collection<V> getAllValues() {
        Collection valuesCollection = map.values();
        // Values come out key by key, in whatever order map.values() yields the lists.
        List list = new ArrayList();
        Iterator it = valuesCollection.iterator();
        while (it.hasNext()) {
            Collection collection = (Collection) it.next();
            list.addAll(collection);
        }
        return list;
    }

}
