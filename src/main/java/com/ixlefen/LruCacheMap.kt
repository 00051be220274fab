/*
 * Implements MutableMap by forwarding every operation unchanged to one backing map, which the
 * constructor flag picks once. With false, the LinkedHashMap keeps access order, so get, or put on
 * an existing key, moves that entry to the end of iteration. With true, a ConcurrentHashMap is
 * used and iteration has no defined order. Nothing evicts entries.
 */
package com.ixlefen

import java.util.concurrent.ConcurrentHashMap

/**
 * 对底层Map的简单代理
 * 特点：
 * 1. 支持线程安全（可选，使用ConcurrentHashMap）
 * 2. 默认使用按访问顺序排列的LinkedHashMap，不做容量限制和淘汰
 */
class LruCacheMap<K, V>(
    isSorted: Boolean = false
) : MutableMap<K, V> {

    // 底层存储Map：isSorted为true时用ConcurrentHashMap，默认用带访问顺序的LinkedHashMap
    @JvmField
    val delegate: MutableMap<K, V> = if (isSorted) {
        // ConcurrentHashMap rejects null keys and values, so putting null throws only in this
        // mode.
        ConcurrentHashMap() // 线程安全，但不支持访问排序
    } else {
        LinkedHashMap<K, V>(
            /* initialCapacity = */ 0, // 初始容量（空容量，自动扩容）
            /* loadFactor = */ 0.75f, // 负载因子
            /* accessOrder = */ true // 按访问顺序排序（核心：开启后最近访问的元素会移到末尾）
        )
    }

    /**
     * These are live views of the backing map. In access-order mode, calling get while iterating
     * them changes the order and can throw ConcurrentModificationException.
     */
    override val entries: MutableSet<MutableMap.MutableEntry<K, V>> get() = delegate.entries
    override val keys: MutableSet<K> get() = delegate.keys
    override val size: Int get() = delegate.size
    override val values: MutableCollection<V> get() = delegate.values

    override fun isEmpty(): Boolean = delegate.isEmpty()

    override fun clear() = delegate.clear()

    // 直接代理put，未做容量限制
    override fun put(key: K, value: V): V? = delegate.put(key, value)

    override fun putAll(from: Map<out K, V>) = delegate.putAll(from)

    override fun remove(key: K): V? = delegate.remove(key)

    // 代理其他Map方法
    override fun containsKey(key: K): Boolean = delegate.containsKey(key)
    override fun containsValue(value: V): Boolean = delegate.containsValue(value)
    override fun get(key: K): V? = delegate[key] // 访问顺序模式下get操作会更新访问顺序
}
