package com.ixlefen;

import androidx.annotation.VisibleForTesting;

public class ComponentSettings {
    @VisibleForTesting
    public final ByteArrayPoolBackend backend;
    public final Releasable<byte[]> releaser;

    public void release2(byte[] buf) {
        backend.release(buf);
    }

    public CloseableReference<byte[]> get(int size) {
        // The array is handed out with releaser, which returns it to backend through release2.
        return CloseableReference.of(backend.get(size), releaser);
    }

    public ComponentSettings(ResultListener poolCallback, MemoryCacheParams poolParams) {
        // poolParams.maxNumThreads must be positive; this is checked before the backend is built.
        Preconditions3.checkArgument(poolParams.maxNumThreads > 0);
        backend = new ByteArrayPoolBackend(poolCallback, poolParams, NoOpPoolStatsTracker.getInstance());
        releaser = new Releasable<byte[]>() {
            @Override
            public void release(byte[] value) {
                release2(value);
            }
        };
    }

    @VisibleForTesting
    public static class ByteArrayPoolBackend extends BucketedByteArrayPool {
        public ByteArrayPoolBackend(ResultListener poolCallback, MemoryCacheParams poolParams, PoolStatsTracker stats) {
            super(poolCallback, poolParams, stats);
        }

        @Override
        public PoolBucket<byte[]> newBucket(int size) {
            return new SoftRefBucket<>(n(size), poolParams.maxNumThreads, 0);
        }
    }
}
