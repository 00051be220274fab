/*
 * Bundles a Chapter with its bookId, tocId and encodeLink as one value.
 */
package com.ixlefen

import com.sollalix.zhuishushenqi.model.Chapter

data class ChapLoadEvent(
    val bookId: String,
    val tocId: String,
    val encodeLink: String,
    val chapter: Chapter
)
