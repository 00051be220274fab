package com.ixlefen

/** The text, or "" for none. */
fun String?.safeString(): String = this ?: ""

fun String?.safeText(): String = safeString()
