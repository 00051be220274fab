package com.ixlefen

import android.app.Activity

/**
 * True exactly when AccountUtils reports a tourist account.
 */
fun isEnabled(): Boolean = AccountUtils.isTourist()

fun checkState(context: Activity, flag: Boolean) {
    if (isEnabled()) {
    }
}
