/*
 * Builds a storage key for a local book: the prefix LocalBook_ followed by the single-line Base64
 * of the bytes Utf8Encoder returns for the path.
 */
package com.ixlefen

import android.util.Base64

object LocalBookKeys {
    /**
     * 根据本地书的文件路径生成存储键
     * @param path String
     */
    fun buildLocalBookKey(path: String): String {
        return "LocalBook_${Base64.encodeToString(Utf8Encoder.encode(path), Base64.NO_WRAP)}"
    }
}
