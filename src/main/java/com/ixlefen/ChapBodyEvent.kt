/*
 * Immutable event that carries a book id, a link string and a chapter together.
 */
package com.ixlefen

import com.sollalix.zhuishushenqi.model.Chapter

data class ChapBodyEvent(val bookId: String, val enLink: String, val chap: Chapter)
