/*
 * Lends 65536-byte scratch arrays from a shared, lock-guarded queue, allocating a new one when the
 * queue is empty and taking returned arrays back while fewer than 32 are held.
 */
package com.ixlefen;

import android.util.Log;

import java.util.Queue;

public final class TempByteArrayPool {
    private static final int MAX_SIZE = 32;
    private static final int TEMP_BYTES_SIZE = 65536;
    public static final TempByteArrayPool instance = new TempByteArrayPool();
    public final Queue<byte[]> pool = BitmapUtils4.createQueue(0);

    public static TempByteArrayPool getInstance() {
        return instance;
    }

    public byte[] acquire() {
        byte[] poll;
        // Only the poll holds the lock, so the allocation on a miss doesn't block other threads.
        synchronized (this.pool) {
            poll = this.pool.poll();
        }
        if (poll == null) {
            poll = new byte[TEMP_BYTES_SIZE];
            if (Log.isLoggable("ByteArrayPool", 3)) {
                Log.d("ByteArrayPool", "Created temp bytes");
            }
        }
        return poll;
    }

    public boolean release(byte[] bArr) {
        // Arrays of any other length are refused with false.
        if (bArr.length != TEMP_BYTES_SIZE) {
            return false;
        }
        synchronized (this.pool) {
            // Once 32 arrays are queued, the caller gets false and the array isn't pooled.
            if (this.pool.size() >= MAX_SIZE) {
                return false;
            }
            this.pool.offer(bArr);
            return true;
        }
    }
}
