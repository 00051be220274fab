/*
 * Static helpers: encodeBytes hands the bytes to BytesEncoder.encoder, and checkBytes returns its
 * argument unchanged.
 */
package com.ixlefen

class ByteEncodingUtils {
    companion object ByteEncodingCompanion{
        @JvmStatic
        fun encodeBytes(bs: ByteArray): String{
            return BytesEncoder.encoder.encode(bs)
        }
        @JvmStatic
        fun checkBytes(bytes: ByteArray): ByteArray {
            return bytes
        }
    }
}
