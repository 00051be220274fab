/*
 * Classifies an Activity by its canonical class name against LandingPage entries and tests its
 * window for the full-screen flag; the first two functions just delegate.
 */
package com.ixlefen

import android.app.Activity
import android.text.TextUtils
import android.view.WindowManager
import com.talvavan.ad.click.LandingPage

fun isLandingPageId(id : String?) : Boolean =matchesLandingPage(id)
fun isActivityFullScreen(activity : Activity) : Boolean = isFullScreen(activity)
/**
 * 获取页面名称
 */
fun getActivityName(activity: Activity): String = activity.javaClass.canonicalName
fun matchesLandingPage(activityName : String?) : Boolean{
    LandingPage.values().forEach {
        // Disabled entries never match; TextUtils.equals treats two nulls as equal.
        if (it.enabled && TextUtils.equals(it.pageIdentifier, activityName)) {
            return true
        }
    }
    return false
}
fun isFullScreen(activity: Activity) : Boolean = (activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN

fun isGdtActivity(activity : Activity) : Boolean{
    val activityName = getActivityName(activity)
    // Unlike matchesLandingPage, this ignores the enabled flag and checks only two entries.
    return activityName == LandingPage.GDT.pageIdentifier || activityName == LandingPage.GDT_PORT.pageIdentifier
}
