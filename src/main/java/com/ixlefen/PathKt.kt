/*
 * Appends the string returned by o1.c.l() to a path unless the path already ends with it.
 */
package com.ixlefen

import bytedance.speech.main.o1

/**
 * 路径末尾追加文件分隔符
 * */
fun String.joinFileSeperator(): String {
    return if (!endsWith(o1.c.l())) {
        "${this}${o1.c.l()}"
    } else {
        this
    }
}
