package com.ixlefen

/** This RGB colour with the given alpha, 0..255, in the top byte. */
fun Int.withAlpha(alpha: Int): Int = (alpha shl 24) or (this and 0xFFFFFF)
