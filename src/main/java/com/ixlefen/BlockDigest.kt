/*
 * Buffers input into fixed-size blocks for a block-based digest and hands each full block to
 * processBlock. finish feeds in the subclass's padding, which is built from the total byte count,
 * then writes the result through writeDigest and resets, so the instance can hash again.
 */
package com.ixlefen

abstract class BlockDigest(
    val blockSize: Int,
    private val digestSize: Int
) {
    private val buffer = ByteArray(blockSize)
    private var bufferPos = 0
    private var totalLength = 0L

    fun update(data: ByteArray, offset: Int, length: Int): BlockDigest {
        var off = offset
        var remaining = length
        while (remaining > 0) {
            val chunk = Math.min(blockSize - bufferPos, remaining)
            copyBytes(data, off, buffer, bufferPos, chunk)
            remaining -= chunk
            off += chunk
            bufferPos += chunk
            // Each pass copies at most the buffer's free space, and a full buffer wraps the
            // position to 0 and is processed. For example, with blockSize 64, bufferPos 60 and
            // length 10, 4 bytes complete a block and 6 start the next.
            if (bufferPos >= blockSize) {
                bufferPos -= blockSize
                processBlock(buffer)
            }
        }
        totalLength += length
        return this
    }

    fun digest(): ByteArray {
        val result = ByteArray(digestSize)
        finish(result)
        return ByteEncodingUtils.checkBytes(result)
    }

    fun finish(out: ByteArray) {
        val padding = createPadding(totalLength)
        var pos = 0
        while (pos < padding.size) {
            val chunk = blockSize - bufferPos
            copyBytes(padding, pos, buffer, bufferPos, chunk)
            processBlock(buffer)
            bufferPos = 0
            pos += chunk
        }
        writeDigest(out)
        reset()
    }

    protected abstract fun createPadding(bitLength: Long): ByteArray
    protected abstract fun processBlock(block: ByteArray)
    protected abstract fun writeDigest(out: ByteArray)
    protected abstract fun reset()
}
