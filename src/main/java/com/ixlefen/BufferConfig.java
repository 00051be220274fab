/*
 * Exposes a static, mutable buffer size, 1024 by default, through a singleton's final getter.
 */
package com.ixlefen;

public final class BufferConfig {
    public static final BufferConfig INSTANCE = new BufferConfig();
    public static int bufferSize = 1024;

    public final int getBufferSize() {
        return bufferSize;
    }
}
