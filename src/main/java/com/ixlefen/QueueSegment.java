package com.ixlefen;

/**
 * One fixed-size ring of a LockFreeQueue. addLast answers 0 (added), 1 (full or moved on: use
 * next()) or 2 (closed). next() moves the remaining elements into a segment twice the size; this
 * one then answers RETRY_MARKER to removals.
 */
public class QueueSegment<E> {
    public static final Object RETRY_MARKER = new Object();

    public final boolean singleConsumer;
    private final Object[] items;
    private int head;
    private int count;
    private boolean closed;
    private QueueSegment<E> next;

    public QueueSegment(int capacity, boolean singleConsumer) {
        this.items = new Object[capacity];
        this.singleConsumer = singleConsumer;
    }

    public synchronized int addLast(E element) {
        if (closed) {
            return 2;
        }
        if (next != null || count == items.length) {
            return 1;
        }
        items[(head + count) % items.length] = element;
        count++;
        return 0;
    }

    public synchronized QueueSegment<E> next() {
        if (next == null) {
            QueueSegment<E> bigger = new QueueSegment<>(items.length * 2, singleConsumer);
            for (int i = 0; i < count; i++) {
                bigger.items[i] = items[(head + i) % items.length];
            }
            bigger.count = count;
            bigger.closed = closed;
            next = bigger;
        }
        return next;
    }

    /** False once the elements have moved on, so the caller closes the next segment instead. */
    public synchronized boolean close() {
        if (next != null) {
            return false;
        }
        closed = true;
        return true;
    }

    public synchronized int size() {
        return next != null ? 0 : count;
    }

    public synchronized Object removeFirstOrNull() {
        if (next != null) {
            return RETRY_MARKER;
        }
        if (count == 0) {
            return null;
        }
        Object element = items[head];
        items[head] = null;
        head = (head + 1) % items.length;
        count--;
        return element;
    }
}
