package com.ixlefen;

import com.facebook.common.references.SharedReference;

import java.io.Closeable;
import java.io.IOException;

/**
 * A counted share of a value: every clone adds a share, every close drops one, and the last close
 * hands the value to its releaser.
 */
public final class CloseableReference<T> implements Cloneable, Closeable {

    /** Told about a reference that was dropped without being closed. */
    public interface ReleaseListener {
        void onReleased(SharedReference<Object> reference, Throwable stackTrace);

        boolean shouldReuse();
    }

    private static final Releasable<Closeable> CLOSER = value -> {
        try {
            value.close();
        } catch (IOException ignored) {
            // A value that fails to close is dropped all the same.
        }
    };

    private static final class Shared<T> {
        final T value;
        final Releasable<T> releaser;
        int count = 1;

        Shared(T value, Releasable<T> releaser) {
            this.value = value;
            this.releaser = releaser;
        }
    }

    private final Shared<T> shared;
    private final ReleaseListener listener;
    private boolean closed;

    private CloseableReference(Shared<T> shared, ReleaseListener listener) {
        this.shared = shared;
        this.listener = listener;
    }

    /** Wraps a Closeable that is closed when the last share goes; null gives null. */
    @SuppressWarnings("unchecked")
    public static <T extends Closeable> CloseableReference<T> of(T value) {
        return of(value, (Releasable<T>) CLOSER, null);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Closeable> CloseableReference<T> of(T value, ReleaseListener listener) {
        return of(value, (Releasable<T>) CLOSER, listener);
    }

    public static <T> CloseableReference<T> of(T value, Releasable<T> releaser) {
        return of(value, releaser, null);
    }

    public static <T> CloseableReference<T> of(T value, Releasable<T> releaser, ReleaseListener listener) {
        return value == null ? null : new CloseableReference<>(new Shared<>(value, releaser), listener);
    }

    public static boolean isValid(CloseableReference<?> ref) {
        return ref != null && ref.isValid();
    }

    public static <T> CloseableReference<T> cloneOrNull(CloseableReference<T> ref) {
        return ref != null ? ref.cloneOrNull() : null;
    }

    public static void closeSafely(CloseableReference<?> ref) {
        if (ref != null) {
            ref.close();
        }
    }

    public static void closeSafely(Iterable<? extends CloseableReference<?>> refs) {
        if (refs != null) {
            for (CloseableReference<?> ref : refs) {
                closeSafely(ref);
            }
        }
    }

    /** The value; only while this reference is open. */
    public synchronized T get() {
        if (closed) {
            throw new IllegalStateException("reference is closed");
        }
        return shared.value;
    }

    /** Same as {@link #get()}. */
    public T getValue() {
        return get();
    }

    public synchronized boolean isValid() {
        return !closed;
    }

    /** Same as {@link #isValid()}. */
    public boolean isOpen() {
        return isValid();
    }

    /** A new share of the same value. */
    @Override
    public synchronized CloseableReference<T> clone() {
        if (closed) {
            throw new IllegalStateException("reference is closed");
        }
        synchronized (shared) {
            shared.count++;
        }
        return new CloseableReference<>(shared, listener);
    }

    public synchronized CloseableReference<T> cloneOrNull() {
        return closed ? null : clone();
    }

    @Override
    public void close() {
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
        }
        boolean last;
        synchronized (shared) {
            last = --shared.count == 0;
        }
        if (last && shared.releaser != null) {
            shared.releaser.release(shared.value);
        }
    }
}
