/*
 * Queue of ByteBuffers read as one byte stream, with a shared static pool that reuses heap buffers
 * off the main thread. Appends merge into spare room at the end of the tail buffer, and prepends
 * go into consumed room at the front of the head buffer. Reads go through peekBytes, which joins
 * bytes spanning several buffers into one front buffer. totalBytes tracks the unread bytes, and
 * each read or move lowers it. Buffers passed in become owned by the queue and may be recycled
 * into the pool, so callers must not reuse them.
 */
package com.ixlefen;

import android.annotation.TargetApi;
import android.os.Looper;

import com.koushikdutta.async.ArrayDeque;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Comparator;
import java.util.PriorityQueue;

@TargetApi(9)
public class DataResponse {
    /**
     * Ordered by BufferCapacityComparator, so its head is always the smallest pooled buffer;
     * obtain and recycle change it and poolSize only while holding poolLock.
     */
    public static PriorityQueue<ByteBuffer> pool = new PriorityQueue<>(8, new BufferCapacityComparator());
    /**
     * Byte budget for the pool. recycle checks it before adding, so the pool can end up one buffer
     * over: at exactly 1048576 bytes a 262144-byte buffer is still added.
     */
    public static int poolLimit = 1048576;
    public static int maxPooledBufferSize = 262144;
    public static int poolSize = 0;
    /**
     * Upper bound for obtain's pool lookup; raised by recycle and reset to 0 when obtain empties
     * the pool.
     */
    public static int largestPooledCapacity = 0;
    public static final Object poolLock = new Object();
    /**
     * Returned by peekBytes when no buffer is left.
     */
    public static final ByteBuffer emptyBuffer = ByteBuffer.allocate(0);
    public ArrayDeque<ByteBuffer> buffers = new ArrayDeque<>();
    public ByteOrder order = ByteOrder.BIG_ENDIAN;
    /**
     * Unread bytes across all buffers, kept in step with the buffers by each add, read and move.
     */
    public int totalBytes = 0;

    // Buffers are never pooled on the main thread.
    public static PriorityQueue<ByteBuffer> getPool() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            return null;
        }
        return pool;
    }

    /**
     * Requests larger than any pooled buffer skip the pool. Pooled buffers are taken smallest
     * first, and each one too small is dropped from the pool rather than put back: with pooled
     * capacities 8192 and 16384 and size 10000, the 8192 buffer is dropped and the 16384 one is
     * returned. A fresh buffer is at least 8192 bytes, so its capacity may exceed size and callers
     * set the limit themselves.
     */
    public static ByteBuffer obtain(int size) {
        PriorityQueue<ByteBuffer> queue;
        if (size <= largestPooledCapacity && (queue = getPool()) != null) {
            synchronized (poolLock) {
                while (queue.size() > 0) {
                    ByteBuffer bb = queue.remove();
                    if (queue.size() == 0) {
                        largestPooledCapacity = 0;
                    }
                    poolSize -= bb.capacity();
                    if (bb.capacity() >= size) {
                        return bb;
                    }
                }
            }
        }
        return ByteBuffer.allocate(Math.max(8192, size));
    }

    public static void recycle(ByteBuffer b) {
        // Only heap buffers whose backing array is exactly the buffer, sized from 8192 to
        // maxPooledBufferSize, are pooled; anything else is simply not kept.
        if (b != null && !b.isDirect() && b.arrayOffset() == 0 && b.array().length == b.capacity() && b.capacity() >= 8192 && b.capacity() <= maxPooledBufferSize) {
            PriorityQueue<ByteBuffer> obtain = getPool();
            if (obtain == null) {
                return;
            }
            synchronized (poolLock) {
                // While over budget, pooled buffers smaller than b are evicted smallest first, so
                // larger buffers stay in the pool.
                while (poolSize > poolLimit && obtain.size() > 0 && obtain.peek().capacity() < b.capacity()) {
                    ByteBuffer bb = obtain.remove();
                    poolSize -= bb.capacity();
                }
                if (poolSize > poolLimit) {
                    return;
                }
                ((Buffer) b).position(0);
                ((Buffer) b).limit(b.capacity());
                // Position and limit were reset just above, so obtain later hands out this buffer
                // at position 0 with its full capacity readable.
                poolSize += b.capacity();
                obtain.add(b);
                largestPooledCapacity = Math.max(largestPooledCapacity, b.capacity());
            }
        }
    }

    public int getTotalBytes() {
        return this.totalBytes;
    }

    /**
     * Only the head's remaining bytes are subtracted; the caller then owns the buffer and its
     * unread bytes.
     */
    public ByteBuffer popBuffer() {
        ByteBuffer ret = this.buffers.remove();
        this.totalBytes -= ret.remaining();
        return ret;
    }

    public int getBufferCount() {
        return this.buffers.size();
    }

    /**
     * With a count of 0, peekBytes never gathers; it only drops and recycles exhausted buffers at
     * the front.
     */
    public void fixHead() {
        peekBytes(0);
    }

    /**
     * Empty input is recycled and ignored. If the tail buffer has room between its limit and
     * capacity, b is copied there and recycled. For example, with tail limit 100, capacity 8192
     * and b holding 50 bytes, the tail's limit becomes 150, and mark/reset restores its position.
     */
    public void addLast(ByteBuffer b) {
        if (b.remaining() <= 0) {
            recycle(b);
            return;
        }
        incrementTotalBytes(b.remaining());
        if (this.buffers.size() > 0) {
            ByteBuffer last = this.buffers.getLast();
            if (last.capacity() - last.limit() >= b.remaining()) {
                ((Buffer) last).mark();
                ((Buffer) last).position(last.limit());
                ((Buffer) last).limit(last.capacity());
                last.put(b);
                ((Buffer) last).limit(last.position());
                ((Buffer) last).reset();
                recycle(b);
                fixHead();
                return;
            }
        }
        this.buffers.add(b);
        fixHead();
    }

    /** Appends b, as addLast does. */
    public DataResponse add(ByteBuffer b) {
        addLast(b);
        return this;
    }

    /** Recycles every buffer held, as clear does. */
    public void recycle() {
        clear();
    }

    public void addAll(ByteBuffer... arr) {
        for (ByteBuffer b : arr) {
            addLast(b);
        }
    }

    /**
     * Reuses the head's already consumed space when b fits there. For example, with head position
     * 20 and b holding 12 bytes, the bytes are written to 8..20 and the head's position becomes 8,
     * so they are read first. Otherwise b becomes a new head buffer.
     */
    public void addFirst(ByteBuffer b) {
        if (b.remaining() <= 0) {
            recycle(b);
            return;
        }
        incrementTotalBytes(b.remaining());
        if (this.buffers.size() > 0) {
            ByteBuffer first = this.buffers.getFirst();
            if (first.position() >= b.remaining()) {
                ((Buffer) first).position(first.position() - b.remaining());
                ((Buffer) first).mark();
                first.put(b);
                ((Buffer) first).reset();
                recycle(b);
                return;
            }
        }
        this.buffers.addFirst(b);
    }

    public final void incrementTotalBytes(int bytes) {
        if (getTotalBytes() >= 0) {
            this.totalBytes += bytes;
        }
    }

    public static class BufferCapacityComparator implements Comparator<ByteBuffer> {
        @Override // java.util.Comparator
        public int compare(ByteBuffer o1, ByteBuffer o2) {
            if (o1.capacity() == o2.capacity()) {
                return 0;
            }
            return o1.capacity() > o2.capacity() ? 1 : -1;
        }
    }

    /**
     * Each fixed-size read takes from peekBytes a buffer that holds the bytes at its position in
     * this.order, reads from it directly, then lowers totalBytes by the size read.
     */
    public byte readByte() {
        byte ret = peekBytes(1).get();
        this.totalBytes--;
        return ret;
    }

    public char readChar() {
        // The byte is sign-extended, so values 0x80 to 0xFF become chars 0xFF80 to 0xFFFF.
        char ret = (char) peekBytes(1).get();
        this.totalBytes--;
        return ret;
    }

    public int readInt() {
        int ret = peekBytes(4).getInt();
        this.totalBytes -= 4;
        return ret;
    }

    public long readLong() {
        long ret = peekBytes(8).getLong();
        this.totalBytes -= 8;
        return ret;
    }

    public int readShort() {
        // The short is returned sign-extended as an int.
        short ret = peekBytes(2).getShort();
        this.totalBytes -= 2;
        return ret;
    }

    public boolean hasRemaining() {
        return getTotalBytes() > 0;
    }

    /**
     * Applies to buffers returned by later peekBytes calls and to the results of take.
     */
    public DataResponse setOrder(ByteOrder order) {
        this.order = order;
        return this;
    }

    public String decodeString() {
        return decodeString(null);
    }

    /**
     * Decodes without consuming: direct buffers are read through a duplicate and heap buffers
     * through their backing array, so no position moves.
     */
    public String decodeString(Charset charset) {
        if (charset == null) {
            charset = CharsetHolder.DEFAULT;
        }
        StringBuilder builder = new StringBuilder();
        for (ByteBuffer bb : this.buffers) {
            byte[] buf;
            int offset;
            int length;
            if (bb.isDirect()) {
                buf = new byte[bb.remaining()];
                offset = 0;
                length = bb.remaining();
                bb.duplicate().get(buf);
            } else {
                buf = bb.array();
                offset = bb.arrayOffset() + bb.position();
                length = bb.remaining();
            }
            builder.append(new String(buf, offset, length, charset));
        }
        return builder.toString();
    }

    /**
     * Throws when fewer than count bytes are queued. If the head alone holds count bytes, the head
     * itself is returned, so reading from it consumes from the queue and the caller must lower
     * totalBytes. Otherwise the bytes are gathered into an obtained buffer placed at the front.
     * For example, with buffers of 3 and 5 bytes and count 4, the new buffer takes 3 plus 1 bytes,
     * and the second buffer keeps 4 and goes back in front. The new buffer is then placed before
     * it.
     */
    public final ByteBuffer peekBytes(int count) {
        if (getTotalBytes() >= count) {
            ByteBuffer head = this.buffers.peek();
            // Exhausted buffers at the front are recycled so that head points at readable data.
            while (head != null && !head.hasRemaining()) {
                ByteBuffer remove = this.buffers.remove();
                recycle(remove);
                head = this.buffers.peek();
            }
            if (head == null) {
                return emptyBuffer;
            }
            if (head.remaining() >= count) {
                head.order(this.order);
                return head;
            }
            // Gather the requested bytes into one buffer placed at the front
            ByteBuffer ret = obtain(count);
            ((Buffer) ret).limit(count);
            byte[] retByte = ret.array();
            int need = count;
            ByteBuffer last = null;
            while (need > 0) {
                last = this.buffers.remove();
                int toRead = Math.min(need, last.remaining());
                last.get(retByte, count - need, toRead);
                need -= toRead;
                if (last.remaining() == 0) {
                    recycle(last);
                    last = null;
                }
            }
            // The partly read source buffer is re-queued first, so the gathered buffer, added
            // next, ends up ahead of the bytes that follow it.
            if (last != null && last.remaining() > 0) {
                this.buffers.addFirst(last);
            }
            this.buffers.addFirst(ret);
            ret.order(this.order);
            return ret;
        }
        throw new IllegalArgumentException("count : " + getTotalBytes() + "/" + count);
    }

    public String takeString() {
        return takeString(null);
    }

    /**
     * Decodes everything, then recycles all buffers.
     */
    public String takeString(Charset charset) {
        String ret = decodeString(charset);
        clear();
        return ret;
    }

    public void clear() {
        while (this.buffers.size() > 0) {
            ByteBuffer b = this.buffers.remove();
            recycle(b);
        }
        this.totalBytes = 0;
    }

    /**
     * The returned DataResponse keeps this one's byte order.
     */
    public DataResponse take(int length) {
        DataResponse ret = new DataResponse();
        moveTo(ret, length);
        ret.setOrder(this.order);
        return ret;
    }

    public void moveAllTo(DataResponse dest) {
        moveTo(dest, getTotalBytes());
    }

    /**
     * Whole buffers move while they fit. The buffer that crosses the boundary is split: its needed
     * prefix is copied into an obtained buffer, and the rest goes back in front. For example, with
     * length 10 and buffers of 6 and 8 bytes, the 6-byte buffer moves, 4 bytes are copied, and 4
     * stay here. Throws if fewer than length bytes are queued.
     */
    public void moveTo(DataResponse dest, int length) {
        if (getTotalBytes() >= length) {
            int offset = 0;
            while (offset < length) {
                ByteBuffer b = this.buffers.remove();
                int remaining = b.remaining();
                if (remaining == 0) {
                    recycle(b);
                } else if (remaining + offset <= length) {
                    int nextOffset = offset + remaining;
                    dest.addLast(b);
                    offset = nextOffset;
                } else {
                    int need = length - offset;
                    ByteBuffer first = obtain(need);
                    ((Buffer) first).limit(need);
                    b.get(first.array(), 0, need);
                    dest.addLast(first);
                    this.buffers.addFirst(b);
                    offset = length;
                }
            }
            // dest's total already grew through addLast; only this side's count is lowered here.
            this.totalBytes -= length;
            return;
        }
        throw new IllegalArgumentException("length");
    }

    public void readBytes(byte[] bytes) {
        readBytes(bytes, 0, bytes.length);
    }

    /**
     * Copies across buffers from the front and recycles each buffer it empties; throws if fewer
     * than length bytes are queued.
     */
    public void readBytes(byte[] bytes, int offset, int length) {
        if (getTotalBytes() >= length) {
            int t = length;
            while (t > 0) {
                ByteBuffer bb = this.buffers.peek();
                int remaining = Math.min(bb.remaining(), t);
                bb.get(bytes, offset, remaining);
                t -= remaining;
                int nextOffset = offset + remaining;
                if (bb.remaining() == 0) {
                    this.buffers.remove();
                    recycle(bb);
                }
                offset = nextOffset;
            }
            this.totalBytes -= length;
            return;
        }
        throw new IllegalArgumentException("length");
    }

    /**
     * Hands the buffers to the caller without recycling them and resets the count.
     */
    public ByteBuffer[] removeAll() {
        int count = this.buffers.size();
        ByteBuffer[] ret = new ByteBuffer[count];
        ByteBuffer[] all = this.buffers.toArray(ret);
        this.buffers.clear();
        this.totalBytes = 0;
        return all;
    }
}
