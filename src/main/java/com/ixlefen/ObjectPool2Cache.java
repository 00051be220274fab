/*
 * An LRU cache keyed by an object plus a width and height, where the composite keys are reused
 * from a static queue instead of being allocated for each lookup. get borrows a key, looks up the
 * entry and gives the key straight back; put hands its key to the cache, which returns it to the
 * queue only when the entry is evicted.
 */
package com.ixlefen;

import java.util.Queue;

/** 一种使用对象的最近使用缓存对象池. */
public class ObjectPool2Cache<A, B> {
	public final SizedLruCache<PoolKey<A>, B> cache;

	public ObjectPool2Cache(int maxSize) {
		this.cache = new SizedLruCache<ObjectPool2Cache.PoolKey<A>, B>(maxSize) {
			@Override
			public void onItemEvicted(PoolKey<A> key, B item) {
				key.recycle();
			}
		};
	}

	/**
	 * The lookup key is returned to the queue as soon as the lookup ends, so the key holds no
	 * state after get returns.
	 */
	public B get(A key, int width, int height) {
		PoolKey<A> safeKey = PoolKey.obtain(key, width, height);
		B result = cache.get(safeKey);
		safeKey.recycle();
		return result;
	}

	public void put(A key, int width, int height, B item) {
		PoolKey<A> safeKey = PoolKey.obtain(key, width, height);
		// This key is not recycled here: the cache owns it until onItemEvicted puts it back in the
		// queue.
		cache.put(safeKey, item);
	}

	public static final class PoolKey<A> {
		public int width;
		public int height;
		public A key;
		/**
		 * A single static queue is shared by keys of every type argument, so a key can be reused
		 * for any A.
		 */
		public static final Queue<PoolKey<?>> pool = BitmapUtils4.createQueue(0);

		@SuppressWarnings("unchecked")
		public static <A> PoolKey<A> obtain(A key, int width, int height) {
			// A reused key has all three fields overwritten, so nothing carries over from its
			// earlier use.
			PoolKey<A> obj = (PoolKey<A>) pool.poll();
			if (obj == null) {
				obj = new PoolKey<>();
			}
			obj.key = key;
			obj.width = width;
			obj.height = height;
			return obj;
		}

		public void recycle() {
			pool.offer(this);
		}

		@Override
		public boolean equals(Object o) {
			if (o instanceof PoolKey) {
				PoolKey<?> other = (PoolKey<?>) o;
				// key must be non-null, since both equals and hashCode call methods on it.
				return width == other.width && height == other.height && key.equals(other.key);
			}
			return false;
		}

		@Override
		public int hashCode() {
			// Worked example: height 2, width 3 and a key hash of 5 give (2·31 + 3)·31 + 5 = 2020.
			int result = height;
			result = 31 * result + width;
			result = 31 * result + key.hashCode();
			return result;
		}
	}
}
