package com.ixlefen;

import java.io.Closeable;

/**
 * A decoded image that holds memory until it is closed.
 */
public abstract class CloseableImage implements Closeable {

    @Override
    public abstract void close();

    public abstract boolean isClosed();

    public abstract int getSizeInBytes();

    public abstract int getWidth();

    public abstract int getHeight();

    /** Whether the image keeps state between draws, so that it can't be shared. */
    public boolean isStateful() {
        return false;
    }

    public PlaybackState getQualityInfo() {
        return null;
    }
}
