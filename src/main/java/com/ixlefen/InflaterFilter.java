/*
 * Inflates compressed data as it arrives: each callback drains the incoming buffers through a
 * java.util.zip Inflater into pooled output buffers and passes them downstream in one batch. Any
 * error goes to report, which ends the inflater and wraps the error if compressed input was left
 * unread.
 */
package com.ixlefen;

import com.koushikdutta.async.http.filter.DataRemainingException;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.zip.Inflater;

public class InflaterFilter extends DataFilter {
    public Inflater inflater;

    public InflaterFilter() {
        this(new Inflater());
    }

    public InflaterFilter(Inflater inflater) {
        this.output = new DataResponse();
        this.inflater = inflater;
    }
    public DataResponse output;

    @Override
    public void onDataAvailable(DataEmitter emitter, DataResponse data) {
        try {
            // The first output buffer is sized at twice the input; each time one fills it is
            // queued and replaced by one of double its capacity, e.g. 100 input bytes give 200,
            // then 400, then 800 bytes.
            ByteBuffer buffer = DataResponse.obtain(data.getTotalBytes() * 2);
            while (data.getBufferCount() > 0) {
                ByteBuffer input = data.popBuffer();
                if (input.hasRemaining()) {
                    input.remaining();
                    // Hands the inflater a slice of the buffer's backing array, from its current
                    // position for the remaining bytes.
                    this.inflater.setInput(input.array(), input.arrayOffset() + input.position(), input.remaining());
                    // One input chunk can fill several output buffers, so inflation repeats until
                    // the inflater asks for more input or reaches the end of the stream.
                    do {
                        int inflated = this.inflater.inflate(buffer.array(), buffer.arrayOffset() + buffer.position(),
                                buffer.remaining());
                        ((Buffer) buffer).position(buffer.position() + inflated);
                        if (!buffer.hasRemaining()) {
                            ((Buffer) buffer).flip();
                            this.output.addLast(buffer);
                            buffer = DataResponse.obtain(buffer.capacity() * 2);
                        }
                    } while (!this.inflater.needsInput() && !this.inflater.finished());
                }
                // Every popped buffer goes back to the pool, including empty ones that were
                // skipped.
                DataResponse.recycle(input);
            }
            ((Buffer) buffer).flip();
            this.output.addLast(buffer);
            DataPipe.emitAllData(this, this.output);
        } catch (Exception e) {
            this.report(e);
        }

    }

    @Override
    public void report(Exception var1) {
        this.inflater.end();
        Exception var2 = var1;
        if (var1 != null) {
            var2 = var1;
            // A null exception passes through unchanged; a real error becomes
            // DataRemainingException when the inflater reports unread input bytes.
            if (this.inflater.getRemaining() > 0) {
                var2 = new DataRemainingException("data still remaining in inflater", var1);
            }
        }

        super.report(var2);
    }
}
