/*
 * Holds a status code, message and optional ReaderEndComment; success() is true only for code 200.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.model

import androidx.annotation.Keep

@Keep
data class CommentBean(
        val code: Int,
        val code_msg: String,
        val info: ReaderEndComment?
) {
    fun success() :Boolean {
        return code == 200
    }
}
