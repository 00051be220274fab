/*
 * Immutable toast settings where only text has no default.
 */
package com.ixlefen

public data class ToastData(
    /**
     * 要吐出的文字内容
     */
    val text: String?,
    val durationInMillis: Long = 0,
    val animatorEnabled: Boolean = true,

    val isOpaqueText: Boolean = false,
    val showGesture: Boolean = false,
)
