/*
 * Forwards read and close to an InputStream that must be assigned first. Calling either one before
 * assignment throws UninitializedPropertyAccessException.
 */
package com.ixlefen

import java.io.IOException
import java.io.InputStream

open class StreamDataSource : CloseableSink {
    lateinit var inputStream: InputStream

    @Throws(IOException::class)
    override fun close() {
        inputStream.close()
    }

    @Throws(IOException::class)
    open fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        return inputStream.read(buffer, offset, length)
    }
}
