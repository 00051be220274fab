/*
 * Adds a ByteArray extension returning `this hash y0.h`.
 */
package com.ixlefen

import bytedance.speech.main.y0

fun ByteArray.md5(): ByteArray {
    return this hash y0.h
}
