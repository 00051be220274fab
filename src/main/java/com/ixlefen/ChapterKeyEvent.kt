package com.ixlefen

/** A chapter key passed between the txt reader and the audio player of the same book: the chapter's order and its key. */
data class ChapterKeyEvent(val bookId: String, val ord: Int, val key: String)
