package com.ixlefen

import java.io.FileOutputStream

/**
 * Writes byte ranges to a FileOutputStream that must be assigned before any write, release or
 * close call.
 */
open class FileSink : CloseableSink {
    lateinit var outputStream: FileOutputStream


    open fun write(buffer: ByteArray, offset: Int, length: Int) {
        outputStream.write(buffer, offset, length)
    }

    open fun release() {
        outputStream.close()
    }

    override fun close() {
        outputStream.close()
    }
}
