package com.ixlefen;

import java.util.Queue;

/**
 * Bounded pool. At most 20 idle items are kept, and acquire falls back to create() when the queue
 * is empty.
 */
public abstract class ObjectPool<T extends PoolItem> {

    private static final int UNPOOLED_HINT = 20;

    public final Queue<T> queue = BitmapUtils4.createQueue(UNPOOLED_HINT);

    /** Acquires a poolable object, possibly reusing an existing instance if one is available. */
    public T acquire() {
        T item = queue.poll();
        return item == null ? create() : item;
    }

    /** Returns the given poolable object to the pool, making it potentially available for reuse. */
    public void release(T item) {
        // Once 20 items are held, further released items are dropped and left for garbage
        // collection.
        if (queue.size() < UNPOOLED_HINT) {
            queue.offer(item);
        }
    }

    /** Constructs a new instance of the type managed by the pool. */
    public abstract T create();
}
