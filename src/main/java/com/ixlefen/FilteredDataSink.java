package com.ixlefen;

import java.nio.ByteBuffer;

public class FilteredDataSink extends BufferedDataSink {
    public FilteredDataSink(FrameWriter emitter) {
        super(emitter);
        // The limit is 0 here, so once closed every write is dropped unless the limit is set to
        // Integer.MAX_VALUE.
        setMaxBuffer(0);
    }

    @Override
    public final void write(DataResponse bb) {
        // once closed, only accept more data when the buffer is unbounded
        if (isClosed())
            if (getMaxBuffer() != Integer.MAX_VALUE)
                return;
        super.writeData(filterData(bb), true);
        // Only this overload recycles the incoming data after filtering.
        if (bb != null)
            bb.recycle();
    }

    /**
     * Throws NullPointerException here, so a subclass must override it or every write fails.
     */
    public DataResponse filterData(DataResponse bb) {
        throw null;
    }

    @Override
    public final void write(ByteBuffer bb) {
        // once closed, only accept more data when the buffer is unbounded
        if (isClosed())
            if (getMaxBuffer() != Integer.MAX_VALUE)
                return;
        DataResponse b = new DataResponse();
        // Copies the remaining bytes, which leaves the caller's buffer consumed to its limit.
        byte[] buf = new byte[bb.remaining()];
        bb.get(buf);
        b.add(ByteBuffer.wrap(buf));
        super.writeData(filterData(b), true);
    }
}
