/*
 * A FileSink whose write, close and release all do nothing, so any bytes written to it are
 * discarded.
 */
package com.ixlefen

class EmptyBufferSink : FileSink() {
    override fun write(buffer: ByteArray, offset: Int, byteCount: Int) {

    }

    override fun close() {

    }

    override fun release() {

    }
}
