/*
 * Keeps the queue as a chain of QueueSegment objects reached through one volatile field, _cur,
 * which moves forward by compare-and-set through UPDATER. Each public operation delegates to the
 * current segment. When the segment signals that it must be replaced, the operation tries to move
 * _cur to current.next() and retries. A failed compareAndSet means _cur has already changed, so
 * the loop just rereads it.
 */
package com.ixlefen;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LockFreeQueue<E> {

    public static final AtomicReferenceFieldUpdater UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue.class, Object.class, "_cur");

    public volatile Object _cur;

    public LockFreeQueue(boolean segmentFlag) {
        //初始化容量为8
        _cur = new QueueSegment<>(8, segmentFlag);
    }

    public final boolean addLast(E element) {
        /**
         * 函数 LockFreeQueue#addLast 里面有一段循环，这样做的目的是为了当当前的 segment 不能够再向里面添加元素的时候，
         * 用新的 segment 替换掉旧的 segment，然后再重试添加元素的操作。
         */
        while (true) {
            QueueSegment<E> current = (QueueSegment<E>) _cur;
            int state = current.addLast(element);
            switch (state) {
                case 0:
                    //如果添加元素成功，则直接返回
                    return true;
                case 2:
                    //不能再添加元素，返回失败
                    return false;
                case 1:
                    //用新的segment替换掉旧的segment，然后重试添加元素的操作
                    UPDATER.compareAndSet(this, current, current.next());
                    // break leaves only the switch, not the while loop, so state 1 retries on
                    // whichever segment _cur now holds.
                    break;
            }
        }
    }

    public final void close() {
        while (true) {
            QueueSegment<E> current = (QueueSegment<E>) _cur;
            if (current.close()) {
                return;
            }
            UPDATER.compareAndSet(this, current, current.next());
        }
    }

    /**
     * Counts only the segment that _cur currently points at.
     */
    public final int size() {
        return ((QueueSegment<E>) _cur).size();
    }

    public final E removeFirstOrNull() {
        while (true) {
            //取出失败时，用新的segment替换掉旧的segment后重试
            QueueSegment<E> current = (QueueSegment<E>) _cur;
            Object result = current.removeFirstOrNull();
            // The marker is compared by reference; any other value, null included, is returned as
            // the element.
            if (result != QueueSegment.RETRY_MARKER) {
                return (E) result;
            }
            UPDATER.compareAndSet(this, current, current.next());
        }
    }
}
