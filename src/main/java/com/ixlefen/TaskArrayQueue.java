package com.ixlefen;

import java.util.ArrayDeque;

/**
 * A plain first-in first-out queue for one thread's tasks.
 */
public final class TaskArrayQueue<T> {
    private final ArrayDeque<T> items = new ArrayDeque<>();

    public void addLast(T element) {
        items.addLast(element);
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public T removeFirstOrNull() {
        return items.pollFirst();
    }
}
