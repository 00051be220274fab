package com.ixlefen;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

/**
 * NonBlockingChannel over a socket: readable while connected; reads and writes go to the socket,
 * readScattered writes the buffers out together and awaitReadable ends the output side.
 */
public class SocketChannelAdapter extends NonBlockingChannel {
    public final SocketChannel socketChannel;

    public SocketChannelAdapter(SocketChannel channel) throws IOException {
        super(channel);
        socketChannel = channel;
    }

    @Override
    public boolean isReadable() {
        return socketChannel.isConnected();
    }

    @Override
    public void awaitReadable() {
        try {
            socketChannel.socket().shutdownOutput();
        } catch (IOException e) {
        }
    }

    @Override
    public int readScattered(ByteBuffer[] buffers) throws IOException {
        return (int) socketChannel.write(buffers);
    }

    @Override
    public int write(ByteBuffer buffer) throws IOException {
        return socketChannel.write(buffer);
    }

    @Override
    public int read(ByteBuffer buffer) throws IOException {
        return socketChannel.read(buffer);
    }

    @Override
    public long read(ByteBuffer[] buffers) throws IOException {
        return socketChannel.read(buffers);
    }

    @Override
    public long read(ByteBuffer[] buffers, int offset, int length) throws IOException {
        return socketChannel.read(buffers, offset, length);
    }
}
