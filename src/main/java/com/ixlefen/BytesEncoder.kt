package com.ixlefen

/** Writes bytes as lower-case hex text, two digits a byte. */
class BytesEncoder {
    fun encode(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it.toInt() and 0xff) }

    companion object {
        @JvmField
        val encoder = BytesEncoder()
    }
}
