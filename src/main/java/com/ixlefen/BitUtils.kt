/*
 * Top-level helpers, exposed to Java as static methods of BitUtils: a 32-bit left rotation and a
 * ranged copy between byte arrays.
 */
@file:JvmName("BitUtils")

package com.ixlefen

fun rotateLeft(value: Int, distance: Int): Int {
    val leftShift = value shl distance
    // JVM shifts use only the low five bits of the count, so distance 0 gives ushr 32 = ushr 0 and
    // returns value unchanged. For example, 0x12345678 rotated by 8 gives 0x34567812.
    val rightShift = value ushr 32 - distance
    return rightShift or leftShift
}

fun copyBytes(
    source: ByteArray,
    sourceStart: Int,
    target: ByteArray,
    targetStart: Int,
    length: Int
): ByteArray {
    // copyInto treats sourceEnd as exclusive, and the same target array is returned.
    val sourceEnd = sourceStart + length
    source.copyInto(target, targetStart, sourceStart, sourceEnd)
    return target
}
