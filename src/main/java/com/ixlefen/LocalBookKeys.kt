package com.ixlefen

object LocalBookKeys {
    /**
     * 根据本地书的文件路径生成存储键
     * @param path String
     */
    fun buildLocalBookKey(path: String): String {
        // Equal paths always give equal keys, each starting with LocalBook_.
        return "LocalBook_${Utf8Encoder.encode(path)}"
    }
}
