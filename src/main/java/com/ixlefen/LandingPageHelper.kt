/*
 * Matches activities and page ids against the LandingPage enum and reads the window's full-screen
 * flag.
 */
package com.ixlefen

import android.app.Activity
import android.text.TextUtils
import com.talvavan.rewardnews.sdk.ad.click.LandingPage

object LandingPageHelper {
    @JvmStatic
    fun isFullScreen(activity: Activity): Boolean {
        return hasFullScreenFlag(activity)
    }

    @JvmStatic
    fun getActivityName(activity: Activity): String {
        return activity.javaClass.canonicalName
    }

    @JvmStatic
    fun isLandingPageEnabled(str: String?): Boolean {
        // Scans every entry in turn. TextUtils.equals treats two nulls as equal, so a null id
        // matches an enabled entry whose pageId is null.
        for (landingPage in LandingPage.values()) {
            if (landingPage.enabled && TextUtils.equals(landingPage.pageId, str)) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun isBaiduLandingPage(activity: Activity): Boolean {
        val activityName = getActivityName(activity)
        val landingPage = LandingPage.LP_BAIDU
        // Unlike isLandingPageEnabled, this check and the next one ignore the entry's enabled
        // flag.
        return landingPage.pageId == activityName
    }

    @JvmStatic
    fun isCsjLandingPage(activity: Activity): Boolean {
        val activityName = getActivityName(activity)
        val landingPage = LandingPage.LP_CSJ
        return landingPage.pageId == activityName
    }

    @JvmStatic
    fun hasFullScreenFlag(activity: Activity): Boolean {
        val window = activity.window
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, and the mask tests only that bit.
        return window.attributes.flags and 1024 == 1024
    }
}
