package com.ixlefen;

import java.util.LinkedHashSet;

/**
 * @description 防止集合 (HashSet) 爆炸，需要限制元素个数
 * 如果元素数量到达阈值，会删除最旧的元素
 */
public class BoundedSet<E> {
    public int maxSize;
    public LinkedHashSet<E> set;

    public BoundedSet(int size) {
        //LinkedHashSet初始化，集合容量，汇总规定元素个数
        set = new LinkedHashSet<E>(size);
        //阈值
        maxSize = size;
    }

    /**
     * Evicts the oldest element by insertion order only when size equals maxSize. Removing before
     * adding moves an existing element to the newest position, so add returns true even for a
     * duplicate.
     */
    public synchronized boolean add(E element) {
        if (set.size() == maxSize) {
            //获取最旧的元素即insert order最先插入的元素
            E eldestElement = set.iterator().next();
            //从集合中删除
            set.remove(eldestElement);
        }

        //先尝试删除元素 , 避免添加重复元素
        set.remove(element);
        //LinkedHashSet默认是insert order，执行完add()，该元素就是最新插入的
        // This element will be the newest under insert order
        return set.add(element);
    }

    public synchronized boolean contains(E element) {
        return set.contains(element);
    }
}
