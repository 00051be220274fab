/*
 * Adapts a ByteReadStream to StreamDataSource by forwarding read and close unchanged to the
 * wrapped stream.
 */
package com.ixlefen

internal class ByteStreamAdapter(@JvmField val byteReadStream: ByteReadStream) : StreamDataSource() {
    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        return byteReadStream.read(buffer, offset, length)
    }

    override fun close() {
        byteReadStream.close()
    }
}
