// Stand-in for androidx Pools (not served by any reachable registry): small object pools.
package androidx.core.util;

public final class Pools {
    private Pools() {
    }

    /** A pool of objects (Glide keeps its jobs and loaders in them). */
    public interface Pool<T> {
        T acquire();

        boolean release(T instance);
    }

    /** A fixed-size pool. */
    public static class SimplePool<T> implements Pool<T> {
        private final Object[] mPool;
        private int mSize;

        public SimplePool(int maxPoolSize) {
            if (maxPoolSize <= 0) {
                throw new IllegalArgumentException("The max pool size must be > 0");
            }
            mPool = new Object[maxPoolSize];
        }

        @SuppressWarnings("unchecked")
        public T acquire() {
            if (mSize == 0) {
                return null;
            }
            T instance = (T) mPool[--mSize];
            mPool[mSize] = null;
            return instance;
        }

        public boolean release(T instance) {
            for (int i = 0; i < mSize; i++) {
                if (mPool[i] == instance) {
                    throw new IllegalStateException("Already in the pool!");
                }
            }
            if (mSize < mPool.length) {
                mPool[mSize++] = instance;
                return true;
            }
            return false;
        }
    }

    /** A fixed-size pool safe to use from several threads. */
    public static class SynchronizedPool<T> extends SimplePool<T> {
        public SynchronizedPool(int maxPoolSize) {
            super(maxPoolSize);
        }

        public synchronized T acquire() {
            return super.acquire();
        }

        public synchronized boolean release(T instance) {
            return super.release(instance);
        }
    }
}
