/*
 * Wraps a nonblocking socket channel watched through a selection key, passing read data through a
 * queue to the data callback and tracking pause, close and end state. Setup takes two calls:
 * attach supplies the channel, remote address and buffer allocator, and attachKey supplies the
 * server and key. Calls to write, writeBuffers, pause and resume from any thread other than the
 * one server.d() returns are re-posted through server.n and rerun there. Errors raised while read
 * data is still queued are held back until resume finds the connection no longer open.
 */
package com.ixlefen;

import android.util.Log;

import com.koushikdutta.async.AsyncServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;

/**
 * nio socket的连接
 */
public class NioSocketConnection implements ChapterSyncEvent {
    public InetSocketAddress remoteAddress;
    public NonBlockingChannel channel;
    public EndCallback closeCallback;
    public DataCallback dataCallback;
    public DataAvailableCallback writeCallback;
    public EndCallback endCallback;
    public AsyncServer server;
    public BufferAllocator bufferPool;
    public SelectionKey selectionKey;
    /**
     * Set by reportClose so the close callback runs at most once.
     */
    public boolean endCalled;
    /**
     * Error held by reportError while bufferQueue still has data. resume reports it once isOpen
     * turns false.
     */
    public Exception pendingException;
    /**
     * Read buffers waiting for DataPipe.emitAllData. readAvailable fills it and flushQueue drains
     * it.
     */
    public DataResponse bufferQueue = new DataResponse();

    /**
     * 暂停
     * 控制当前连接是否继续读取输入，暂停后不再主动消费队列中的数据。
     */
    public boolean paused = false;
    /**
     * Set by reportEnd so the end callback, or the log fallback, fires at most once.
     */
    public boolean endReported;

    /**
     * 附加socket通道
     * @param channel
     * @param remote
     */
    public void attach(SocketChannel channel, InetSocketAddress remote) throws IOException {
        // server and selectionKey stay null until attachKey runs, so this call alone does not make
        // the connection usable.
        remoteAddress = remote;
        bufferPool = new BufferAllocator();
        this.channel = new SocketChannelAdapter(channel);
    }

    @Override
    public String getCharset() {
        return null;
    }

    public void reportClose(Exception e) {
        // Close, end of stream and I/O failures all funnel here. The flag plus clearing the
        // callback keep the close callback to a single call.
        if (endCalled)
            return;
        endCalled = true;
        if (closeCallback != null) {
            closeCallback.onError(e);
            closeCallback = null;
        }
    }

    @Override
    public AsyncServer getServer() {
        return server;
    }

    @Override
    public void close() {
        // The socket is shut first, then the close callback receives a null error, which separates
        // a normal close from a failure.
        closeSocket();
        reportClose(null);
    }

    /**
     * 获取数据回调模块
     */
    @Override
    public DataCallback getDataCallback() {
        return dataCallback;
    }

    @Override
    public void end() {
        channel.awaitReadable();
    }

    public void closeSocket() {
        // The key is cancelled before the channel closes so the selector stops tracking it. An
        // IOException from close is swallowed, so closeSocket never throws.
        selectionKey.cancel();
        try {
            channel.close();
        } catch (IOException e) {
        }
    }

    /**
     * 写出缓冲队列中的数据
     *
     * @param pendingData
     */
    @Override
    public void writeBuffers(final DataResponse pendingData) {
        // Same thread hop as pause, resume and write: the call is wrapped in a Runnable and this
        // invocation returns at once.
        if (server.d() != Thread.currentThread()) {
            server.n(new Runnable() {
                @Override
                public void run() {
                    writeBuffers(pendingData);
                }
            });
            return;
        }
        if (!channel.isReadable())
            return;
        try {
            // The queued total is taken first. For example, 300 queued with 120 left after
            // readScattered gives j(180), and OP_WRITE stays set.
            int before = pendingData.getTotalBytes();
            ByteBuffer[] buffers = pendingData.removeAll();
            channel.readScattered(buffers);
            pendingData.addAll(buffers);
            updateInterest(pendingData.getTotalBytes());
            server.j(before - pendingData.getTotalBytes());
        } catch (IOException ex) {
            closeSocket();
            reportError(ex);
            reportClose(ex);
        }
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    /**
     * 设置结束回调
     *
     * @param callback
     */
    @Override
    public void setEndCallback(EndCallback callback) {
        endCallback = callback;
    }

    /**
     * 设置写回调方法
     *
     * @param callback
     */
    @Override
    public void setWriteCallback(DataAvailableCallback callback) {
        this.writeCallback = callback;
    }

    public final void updateInterest(int pendingWriteBytes) {
        // OP_WRITE is kept only while bytes are pending. For example, 40 pending keeps READ|WRITE,
        // and 0 falls back to READ alone, so the selector is not woken for writability with
        // nothing to send.
        if (pendingWriteBytes > 0) {
            selectionKey.interestOps(SelectionKey.OP_READ | SelectionKey.OP_WRITE);
        } else {
            selectionKey.interestOps(SelectionKey.OP_READ);
        }
    }

    /**
     * 设置数据回调模块
     *
     * @param callback
     */
    @Override
    public void setDataCallback(DataCallback callback) {
        dataCallback = callback;
    }

    /**
     * 设置关闭回调方法
     *
     * @param callback the callback to invoke when this is closed
     */
    @Override
    public void setCloseCallback(EndCallback callback) {
        closeCallback = callback;
    }

    /**
     * 获取写回调模块
     */
    @Override
    public DataAvailableCallback getWriteCallback() {
        return writeCallback;
    }

    @Override
    public void pause() {
        if (server.d() != Thread.currentThread()) {
            server.n(new Runnable() {
                @Override
                public void run() {
                    pause();
                }
            });
            return;
        }
        // Repeated pauses do nothing. Only OP_READ is cleared, and OP_WRITE is left as it was.
        // Exceptions from interestOps, such as on a cancelled key, are ignored, while the paused
        // flag stays set.
        if (paused)
            return;
        paused = true;
        try {
            int ops = selectionKey.interestOps();
            ops &= ~SelectionKey.OP_READ;
            selectionKey.interestOps(ops);
        } catch (Exception e) {
        }
    }

    /**
     * 通道可读且选择键有效时返回true
     * @return
     */
    public boolean isOpen() {
        return channel.isReadable() && selectionKey.isValid();
    }

    /**
     * 通知数据回调方法
     */
    public void notifyDataCallback() {
        // Read once into a local so the null check and the call use the same reference.
        DataCallback callback = dataCallback;
        if (callback != null)
            callback.onReady();
    }

    @Override
    public void resume() {
        if (server.d() != Thread.currentThread()) {
            server.n(new Runnable() {
                @Override
                public void run() {
                    resume();
                }
            });
            return;
        }
        if (!paused)
            return;
        // Interest is restored first and then queued data is flushed. The held error is reported
        // only afterwards, so data read earlier reaches the callback before the end notification.
        paused = false;
        try {
            int ops = selectionKey.interestOps();
            ops |= SelectionKey.OP_READ;
            selectionKey.interestOps(ops);
        } catch (Exception e) {
        }
        flushQueue();
        if (!isOpen())
            reportError(pendingException);
    }

    /**
     * 从通道读取一次数据并分发，返回读取的字节数
     * @return
     */
    public int readAvailable() {
        // Queued data is flushed before any new read. A paused connection then reads nothing and
        // returns 0.
        flushQueue();
        if (paused)
            return 0;
        int totalRead = 0;
        try {
            int read;
            boolean eof = false;
            ByteBuffer b = bufferPool.allocate();
            long vread = channel.read(b);
            // A negative count means end of stream: the socket is closed and totalRead stays 0.
            if (vread < 0) {
                closeSocket();
                eof = true;
            } else {
                totalRead += vread;
            }

            read = (int) vread;
            // For example, 512 bytes read sets the allocator size to 512, flips the buffer, queues
            // and emits it, and the method returns 512. A zero read recycles the buffer instead.
            if (read > 0) {
                bufferPool.setBufferSize(read);
                b.flip();
                bufferQueue.addLast(b);
                DataPipe.emitAllData(this, bufferQueue);
            }
            else {
                DataResponse.recycle(b);
            }
            if (eof) {
                // The end path runs before the close path. If data is still queued, reportError
                // only stores the null error.
                reportError(null);
                reportClose(null);
            }
        } catch (Exception ex) {
            closeSocket();
            reportError(ex);
            reportClose(ex);
        }
        return totalRead;
    }

    public void reportEnd(Exception e) {
        if (endReported)
            return;
        endReported = true;
        // With no end callback, a non-null error is logged under tag NIO. A null error is dropped.
        if (endCallback != null)
            endCallback.onError(e);
        else if (e != null)
            Log.e("NIO", "Unhandled exception", e);
    }

    /**
     * 缓冲队列中仍有数据时先暂存异常
     */
    public void reportError(Exception e) {
        // Each deferred call overwrites pendingException, so only the latest error survives.
        if (bufferQueue.hasRemaining()) {
            pendingException = e;
            return;
        }
        reportEnd(e);
    }

    /**
     * 附加选择键
     * @param server
     * @param key
     */
    public void attachKey(AsyncServer server, SelectionKey key) {
        // Must run before pause, resume, write, writeBuffers, updateInterest or closeSocket, all
        // of which dereference server or selectionKey.
        this.server = server;
        this.selectionKey = key;
    }

    /**
     * 写入数据缓冲
     * @param data
     */
    @Override
    public void write(final ByteBuffer data) {
        if (server.d() != Thread.currentThread()) {
            server.n(new Runnable() {
                @Override
                public void run() {
                    write(data);
                }
            });
            return;
        }
        try {
            if (!channel.isReadable())
                return;
            // For example, 100 remaining with 60 written leaves 40, which keeps OP_WRITE set and
            // passes 60 to server.j.
            int remaining = data.remaining();
            channel.write(data);
            updateInterest(data.remaining());
            server.j(remaining - data.remaining());
        } catch (IOException ex) {
            closeSocket();
            reportError(ex);
            reportClose(ex);
        }
    }

    public final void flushQueue() {
        // Emits only when data is queued, so readAvailable and resume can call this
        // unconditionally.
        if (bufferQueue.hasRemaining()) {
            DataPipe.emitAllData(this, bufferQueue);
        }
    }

}
