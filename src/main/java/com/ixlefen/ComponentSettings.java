package com.ixlefen;

import androidx.annotation.VisibleForTesting;

public class ComponentSettings {
    @VisibleForTesting
    public final ByteArrayPoolBackend backend;
    public final y71<byte[]> releaser;

    public void release2(byte[] buf) {
        backend.release(buf);
    }

    public CloseableReference<byte[]> get(int size) {
        // The array is handed out with releaser, which returns it to backend through release2.
        return CloseableReference.of(backend.get(size), releaser);
    }

    public ComponentSettings(j71 poolCallback, gh1 poolParams) {
        // poolParams.g must be positive; this is checked before the backend is built.
        Preconditions3.checkArgument(poolParams.g > 0);
        backend = new ByteArrayPoolBackend(poolCallback, poolParams, bh1.h());
        releaser = new y71<byte[]>() {
            @Override
            public void release(byte[] value) {
                release2(value);
            }
        };
    }

    @VisibleForTesting
    public static class ByteArrayPoolBackend extends tg1 {
        public ByteArrayPoolBackend(j71 poolCallback, gh1 poolParams, hh1 stats) {
            super(poolCallback, poolParams, stats);
        }

        @Override
        public ig1<byte[]> v(int size) {
            return new ch1<>(n(size), c.g, 0);
        }
    }
}
