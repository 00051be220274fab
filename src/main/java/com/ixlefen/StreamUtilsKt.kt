/*
 * Reads a ByteReadStream to its end in 1024-byte chunks, closes it and decodes the bytes with the
 * Utf8 charset; a stream that is not available gives an empty string.
 */
package com.ixlefen

fun ByteReadStream.convertToString(): String {
    if (!this.isAvailable()) {
        return ""
    }
    val builder = ByteArrayBuilder()
    val data = ByteArray(1024)
    var offset = 0
    var bytesRead = this.read(data, offset, 1024)
    while (bytesRead >= 0) {
        builder.write(data, offset, bytesRead)
        bytesRead = this.read(data, offset, 1024)
    }
    this.close()
    return bytedance.speech.main.fa.a(builder.toByteArray(), bytedance.speech.main.k1.Utf8)
}
