package com.ixlefen

import android.content.Context

/** The sign-in popups' ad manager: PacketAdManager, under the name the red-packet popup uses. */
object SignRewardManager {
    @JvmStatic
    fun getInstance(context: Context): PacketAdManager = PacketAdManager.getInstance(context)
}
