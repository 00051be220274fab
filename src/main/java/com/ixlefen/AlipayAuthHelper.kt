package com.ixlefen

import android.app.Activity

/**
 * Alipay authorization for binding a withdraw account. The Alipay SDK is not part of this build,
 * so every authorization answers failed (cancelled) through the listener.
 */
class AlipayAuthHelper {

    interface AuthListener {
        fun onAuthCode(authCode: String)
        fun onAuthFailed(reason: String)
    }

    fun startAuth(activity: Activity, authInfo: String, listener: AuthListener) {
        activity.runOnUiThread { listener.onAuthFailed("cancelled") }
    }
}
