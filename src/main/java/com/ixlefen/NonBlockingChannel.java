/*
 * Wraps a selectable channel, switching it to non-blocking mode at construction, and presents it
 * as a readable, scattering channel. Readiness checks, waiting, scattered reads and writes are
 * left to subclasses, while isOpen and close go straight to the wrapped channel.
 */
package com.ixlefen;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.ScatteringByteChannel;
import java.nio.channels.spi.AbstractSelectableChannel;

public abstract class NonBlockingChannel implements
	ReadableByteChannel, ScatteringByteChannel {

    public AbstractSelectableChannel channel;

    public NonBlockingChannel(AbstractSelectableChannel channel)
    	throws IOException {
	channel.configureBlocking(false);
	this.channel = channel;
    }

    public abstract boolean isReadable();

    public boolean isOpen() {
	return channel.isOpen();
    }

    public abstract void awaitReadable();

    public abstract int readScattered(ByteBuffer[] iobs) throws IOException;

    public abstract int write(ByteBuffer buffer) throws IOException;

    public void close() throws IOException {
	channel.close();
    }

}
