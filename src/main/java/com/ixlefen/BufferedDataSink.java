package com.ixlefen;

import java.nio.ByteBuffer;

/**
 * Writes data into a FrameWriter, keeping what the writer does not take yet and sending it first
 * on the next write. Once ended it takes no more data, except through writeData(data, true).
 */
public class BufferedDataSink {
    public final FrameWriter sink;
    public final DataResponse pending = new DataResponse();
    private int maxBuffer = Integer.MAX_VALUE;
    private boolean closed;
    private boolean sinkEnded;

    public BufferedDataSink(FrameWriter sink) {
        this.sink = sink;
    }

    public void write(DataResponse data) {
        writeData(data, false);
    }

    public void write(ByteBuffer data) {
        writeData(new DataResponse().add(data), false);
    }

    /** Queues data (unless ended and not forced) and writes out as much of the queue as the writer takes. */
    public void writeData(DataResponse data, boolean force) {
        if (closed && !force) {
            return;
        }
        if (data != null) {
            data.moveAllTo(pending);
        }
        while (pending.getBufferCount() > 0) {
            ByteBuffer buffer = pending.popBuffer();
            sink.write(buffer);
            if (buffer.hasRemaining()) {
                pending.addFirst(buffer);
                return;
            }
            DataResponse.recycle(buffer);
        }
        if (closed) {
            endSink();
        }
    }

    /** Takes no more data; the writer is ended once the queue is written out. */
    public void end() {
        closed = true;
        if (pending.getBufferCount() == 0) {
            endSink();
        }
    }

    private void endSink() {
        if (!sinkEnded) {
            sinkEnded = true;
            sink.end();
        }
    }

    public boolean isClosed() {
        return closed;
    }

    public int getMaxBuffer() {
        return maxBuffer;
    }

    /** The queue bound writers check; Integer.MAX_VALUE (the default) means unbounded. */
    public void setMaxBuffer(int maxBuffer) {
        this.maxBuffer = maxBuffer;
    }
}
