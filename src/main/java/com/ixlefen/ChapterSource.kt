package com.ixlefen

/** A part of the audio reader's chapter pipeline holding state that is dropped when the book closes. */
interface ChapterSource {
    /** Drops the held state; true when it was dropped. */
    fun close(): Boolean = true
}
