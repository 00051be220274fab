/*
 * Watches activity lifecycle events across the whole application. It forwards pause, resume and
 * destroy events to each registered ActivityCallback and remembers the most recently resumed
 * activity. register must receive the Application before any events arrive, and later calls to it
 * are ignored. A callback is added only if it is not already in the list, and it stays until it is
 * removed or the list is cleared.
 */
package com.talvavan.rewardnews.sdk.ad.click

import android.app.Activity
import android.app.Application
import android.app.Application.ActivityLifecycleCallbacks
import android.os.Bundle
import com.ixlefen.ActivityCallback
import com.ixlefen.LandingPageHelper
import com.ixlefen.printLog
import java.lang.ref.WeakReference

internal class AdClickTaskLifecycleImpl : ActivityLifecycleCallbacks {
    private val mPageLifecycleCallbacks: MutableList<ActivityCallback> by lazy { mutableListOf() }
    private var registered: Boolean = false
    /**
     * Held weakly so the remembered activity is not kept alive, which means get may return null.
     */
    private var currentActivity: WeakReference<Activity>? = null

    fun addCallback(callback: ActivityCallback) {
        if (!mPageLifecycleCallbacks.contains(callback)) {
            mPageLifecycleCallbacks.add(callback)
        }
    }

    fun clearCallbacks() {
        mPageLifecycleCallbacks.clear()
    }

    fun getCurrentActivity(): Activity? {
        return currentActivity?.get()
    }

    fun register(app: Application) {
        if (!registered) {
            registered = true
            app.registerActivityLifecycleCallbacks(this)
        }
    }

    fun removeCallback(callback: ActivityCallback) {
        mPageLifecycleCallbacks.remove(callback)
    }

    /**
     * Creation, start, stop and state-saving events are not forwarded to callbacks.
     */
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        mPageLifecycleCallbacks.forEach { it.onDestroy(activity) }
    }

    override fun onActivityPaused(activity: Activity) {
        printLog("onActivityPaused: ${LandingPageHelper.getActivityName(activity)}")
        mPageLifecycleCallbacks.forEach { it.onPause(activity) }
    }

    override fun onActivityResumed(activity: Activity) {
        printLog("onActivityResumed: ${LandingPageHelper.getActivityName(activity)}, isFullScreen: ${LandingPageHelper.isFullScreen(activity)}")
        // This is replaced on every resume and never cleared on pause or destroy, so it tracks the
        // last activity that came to the foreground.
        currentActivity?.clear()
        currentActivity = WeakReference(activity)
        mPageLifecycleCallbacks.forEach { it.onResume(activity) }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }
}
