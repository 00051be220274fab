package com.ixlefen;

import java.nio.ByteBuffer;

/**
 * 内存块
 *
 */
public interface MemoryBlock {
    /**
     * 返回内存块的容量。
     */
    public long getCapacity();
    /**
     * 返回位置(index)的byte。
     */
    public byte getByte(int index);
    /**
     * 返回memory block底下存放的内存地址，如果没有则丢出Exception。
     */
    public long getAddress() throws UnsupportedOperationException;
    /**
     * 返回memory block包含的ByteBuffer。
     */
    public ByteBuffer getBuffer();
    /**
     * 返回memory block的大小。
     */
    public int getSize();

    /**
     * 从某处开始写入一段byte[]。
     */
    public int write(final int start, final byte[] source, final int length, final int sourceLength);

    /**
     * 从某处开始读取一段byte[]。
     */
    public int read(final int start, byte[] output, final int offset, final int length);

    /**
     * 从某处开始复制到另一个内存块的某处。
     */
    public void copyTo(final int start, final MemoryBlock dstBlock, final int dstPos, final int len);

    /**
     * 回传内存块是否已经被关闭
     */
    public boolean isClosed();
    /**
     * 关闭内存块，并释放相对应的资源。
     */
    public void close();
}
