package com.ixlefen;

/**
 * Hands out the pools the image pipeline allocates from: bitmaps and pooled byte buffers.
 */
public interface ImagePoolProvider {
    BitmapSource getBitmapPool();

    PooledByteBufferFactory getComponents();

    /** The pool of byte arrays handed out as closeable references. */
    ComponentSettings getSettings();
}
