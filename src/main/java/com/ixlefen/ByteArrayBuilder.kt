/*
 * A byte buffer that grows as it fills. write appends a checked slice of another array, growing
 * the backing array first when needed, and toByteArray returns a copy trimmed to size(). getBuffer
 * returns the live backing array, which can be longer than size().
 */
package com.ixlefen

class ByteArrayBuilder @JvmOverloads constructor(initialSize: Int = 32) {
    private var buffer: ByteArray

    private var count = 0
    fun write(b: ByteArray, off: Int, len: Int) {
        // Rejects a negative offset or length, and any slice that runs past the end of b. For
        // example, size 10, off 8 and len 3 gives 1 > 0, so it throws.
        if (off < 0
            || off > b.size || len < 0
            || off + len - b.size > 0
        ) {
            throw IndexOutOfBoundsException()
        }
        ensureCapacity(count + len)
        System.arraycopy(b, off, buffer, count, len)
        count += len
    }
    fun getBuffer(): ByteArray = buffer
    fun size(): Int = count
    fun ensureCapacity(minCapacity: Int) {
        // overflow-conscious code
        if (minCapacity - buffer.size > 0) grow(minCapacity)
    }
    fun grow(minCapacity: Int) {
        // overflow-conscious code
        val oldCapacity = buffer.size
        // Capacity doubles, e.g. 32 to 64. If one write needs more, e.g. count 30 plus len 100,
        // the new capacity is 130.
        var newCapacity = oldCapacity shl 1
        if (newCapacity - minCapacity < 0) newCapacity = minCapacity
        // Past maxArraySize, hugeCapacity gives Int.MAX_VALUE - 8, or Int.MAX_VALUE when
        // minCapacity itself is larger. A negative minCapacity fails check with
        // IllegalStateException.
        if (newCapacity - maxArraySize > 0) newCapacity = ByteBuilderCompanion.capacityFor(ByteArrayBuilder, minCapacity)
        buffer = buffer.copyOf(newCapacity)
    }
    fun toByteArray(): ByteArray {
        return buffer.copyOf(count)
    }
    override fun toString(): String {
        return buffer.toString()
    }
    companion object ByteBuilderCompanion{
        private var maxArraySize = Int.MAX_VALUE - 8
        val getMaxArraySize: Int
            get() = maxArraySize
        fun capacityFor(b: ByteBuilderCompanion, minCapacity: Int): Int {
            return b.hugeCapacity(minCapacity)
        }
        fun hugeCapacity(minCapacity: Int): Int {
            check(minCapacity >= 0){
                "out of memory!"
            }
            return if ((minCapacity > getMaxArraySize)) Int.MAX_VALUE else getMaxArraySize
        }
    }
    init {
        // A size of zero is allowed. Doubling 0 stays 0, so the first write grows the array
        // straight to the length it needs.
        if (initialSize < 0) {
            throw IllegalArgumentException("Negative initial size: $initialSize")
        }
        buffer = ByteArray(initialSize)
    }
}
