/*
 * Keeps Navigator nodes in an array-backed binary min-heap ordered by compareTo, smallest at index
 * 0. Each node records its owning heap in current and its slot in index; swap keeps index in step,
 * which lets remove find a node in place and lets add reject a node already held elsewhere when
 * assertions are on. removeFirstOrNull, remove and peekSync lock on the heap instance.
 */
package com.ixlefen

internal open class ThreadSafeHeap<T> where T : Navigator, T : Comparable<T> {
    @Volatile
    private var _size = 0

    @JvmField
    var heap: Array<T?>? = null

    var size: Int
        get() = _size
        set(value) {
            _size = value
        }

    @Synchronized
    fun removeFirstOrNull(): T? {
        return if (size > 0) removeAtIndex(0) else null
    }

    @Suppress("UNCHECKED_CAST")
    fun grow(): Array<T?> {
        val heap = this.heap
        if (heap == null) {
            // Capacity starts at 4 and doubles when full, so adding a fifth node grows the array
            // from 4 to 8 slots.
            val newHeap = arrayOfNulls<Navigator>(4) as Array<T?>
            this.heap = newHeap
            return newHeap
        }
        if (size >= heap.size) {
            val copyOf = heap.copyOf(size * 2)
            this.heap = copyOf
            return copyOf
        }
        return heap
    }

    fun peek(): T? {
        val heap: Array<T?>? = this.heap
        return heap?.get(0)
    }

    fun peekSync(): T? {
        synchronized(this) { return peek() }
    }

    fun add(node: T) {
        if (DebugFlags.assertionsEnabled && node.current != null) {
            throw AssertionError()
        }
        node.current = this
        val a = grow()
        // The node takes the first free slot, then rises past any larger parents.
        val i: Int = size
        size = i + 1
        a[i] = node
        node.index = i
        siftUpFrom(i)
    }

    fun remove(node: T): Boolean {
        synchronized(this) {
            if (node.current == null) {
                return false
            }
            val i = node.index
            if (DebugFlags.assertionsEnabled && i < 0) {
                throw AssertionError()
            }
            removeAtIndex(i)
        }
        return true
    }

    fun removeAtIndex(i: Int): T {
        if (DebugFlags.assertionsEnabled && size <= 0) {
            throw AssertionError()
        }
        val a = heap!!
        size -= 1
        // The last node is moved into slot i; if it is smaller than its parent it sifts up,
        // otherwise down. Example: removing index 1 of a 5-node heap moves index 4 into slot 1 and
        // re-sifts it there.
        if (i < size) {
            swap(i, size)
            val j = (i - 1) / 2
            if (i > 0 && a[i]!! < a[j]!!) {
                swap(i, j)
                siftUpFrom(j)
            } else {
                siftDownFrom(i)
            }
        }
        val last = a[size]!!
        if (DebugFlags.assertionsEnabled && last.current !== this) {
            throw AssertionError()
        }
        // The removed node now sits at slot size; it is detached and its slot cleared, so peek on
        // an emptied heap returns null.
        last.current = null
        last.index = -1
        a[size] = null
        return last
    }

    fun siftUpFrom(iIndex: Int) {
        var i = iIndex
        while (i > 0) {
            val a = heap!!
            val j = (i - 1) / 2
            if (a[j]!! <= a[i]!!) return
            swap(i, j)
            i = j
        }
    }

    fun siftDownFrom(iIndex: Int) {
        var i = iIndex
        while (true) {
            val j = 2 * i + 1
            if (j >= size) {
                return
            }
            val a = heap!!
            var k = j
            // Choosing the smaller child keeps the node moved up no larger than its new sibling.
            if (j + 1 < size && a[j + 1]!! < a[j]!!) {
                k += 1
            }
            if (a[i]!! <= a[k]!!) {
                return
            }
            swap(i, k)
            i = k
        }
    }

    fun swap(i: Int, j: Int) {
        val a = heap!!
        val ni = a[j]!!
        val nj = a[i]!!
        a[i] = ni
        a[j] = nj
        ni.index = i
        nj.index = j
    }

    val isEmpty: Boolean
        get() = size == 0
}
