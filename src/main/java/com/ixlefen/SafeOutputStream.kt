/*
 * Wraps another FileSink and forwards close, write and release to it. Any Exception they throw
 * becomes a call to onError and is not rethrown; Errors still propagate.
 */
package com.ixlefen

class SafeOutputStream(
    @JvmField val delegate: FileSink,
    @JvmField val onError: () -> Unit
) : FileSink() {

    init {
        // The delegate's stream reference is copied once, at construction.
        outputStream = delegate.outputStream
    }

    override fun close() {
        try {
            delegate.close()
        } catch (e: Exception) {
            onError.invoke()
        }
    }

    override fun write(source: ByteArray, offset: Int, byteCount: Int) {
        try {
            delegate.write(source, offset, byteCount)
        } catch (e: Exception) {
            onError.invoke()
        }
    }

    override fun release() {
        try {
            delegate.release()
        } catch (e: Exception) {
            onError.invoke()
        }
    }
}
