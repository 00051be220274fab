/*
 * A MutableList that forwards every call to a private ArrayList, optionally wrapped by
 * Collections.synchronizedList. When wrapped, only single calls are guarded. iterator,
 * listIterator and subList return the backing list's own views, so a traversal through them is not
 * guarded by this wrapper.
 */
package com.ixlefen

import java.util.Collections

class ListWrapper<V>(synchronized: Boolean = false) : MutableList<V> {

    /**
     * This is chosen once at construction. Every member below reads the same list, so an element
     * added through any method is visible to all the others.
     */
    private val backingList: MutableList<V> =
        if (synchronized) Collections.synchronizedList(arrayListOf<V>()) else arrayListOf()

    override val size: Int
        get() = backingList.size

    override fun add(element: V): Boolean {
        return backingList.add(element)
    }

    override fun addAll(elements: Collection<V>): Boolean {
        return backingList.addAll(elements)
    }

    override fun addAll(index: Int, elements: Collection<V>): Boolean {
        return backingList.addAll(index, elements)
    }

    override fun add(index: Int, element: V) {
        return backingList.add(index, element)
    }

    override fun remove(element: V): Boolean {
        return backingList.remove(element)
    }

    override fun removeAt(index: Int): V {
        return backingList.removeAt(index)
    }

    override fun removeAll(elements: Collection<V>): Boolean {
        return backingList.removeAll(elements)
    }

    override fun clear() {
        backingList.clear()
    }

    override fun isEmpty(): Boolean {
        return backingList.isEmpty()
    }

    override fun contains(element: V): Boolean {
        return backingList.contains(element)
    }

    override fun containsAll(elements: Collection<V>): Boolean {
        return backingList.containsAll(elements)
    }

    override fun indexOf(element: V): Int {
        return backingList.indexOf(element)
    }

    override fun lastIndexOf(element: V): Int {
        return backingList.lastIndexOf(element)
    }

    override fun get(index: Int): V {
        return backingList.get(index)
    }

    override fun iterator(): MutableIterator<V> {
        return backingList.iterator()
    }

    override fun listIterator(): MutableListIterator<V> {
        return backingList.listIterator()
    }

    override fun listIterator(index: Int): MutableListIterator<V> {
        return backingList.listIterator(index)
    }

    override fun retainAll(elements: Collection<V>): Boolean {
        return backingList.retainAll(elements)
    }

    override fun set(index: Int, element: V): V {
        return backingList.set(index, element)
    }

    /**
     * Returns a live view of the backing list: changes made through the view show up in this list,
     * and structural changes made to this list outside the view invalidate it.
     */
    override fun subList(fromIndex: Int, toIndex: Int): MutableList<V> {
        return backingList.subList(fromIndex, toIndex)
    }
}
