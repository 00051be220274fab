package com.ixlefen

/** Tells the reward coin toasts whether to close. */
class ToastDismissEvent(val isDismiss: Boolean)
