package com.ixlefen

import com.sollalix.zhuishushenqi.model.Chapter
import com.sollalix.zhuishushenqi.model.ChapterLink

/**
 * The outcome of loading one chapter for the audio reader: code 0 with the chapter link and its
 * body (the body may still be null), or a non-zero code with a message.
 */
open class ApiResult(
    val code: Int,
    private val link: ChapterLink? = null,
    private val chapter: Chapter? = null,
    val error: String? = null,
    message: String? = null
) {
    val message: String? = message ?: error

    fun code(): Int = code

    fun msg(): String? = message

    fun link(): ChapterLink? = link

    fun chapter(): Chapter? = chapter
}
