package com.ixlefen

/** What an ad-task toast shows and how; the ad flags go with it for the presenters that use them. */
data class ToastAdData(
    val text: String?,
    val durationInMillis: Long = 0,
    val isAnimatorEnabled: Boolean = true,
    val isOpaqueText: Boolean = false,
    val showGesture: Boolean = false,
    val isMute: Boolean = false,
    val openInBackground: Boolean = false,
    val canBackground: Boolean = false,
)
