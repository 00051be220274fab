/*
 * Watches every activity resume in the app. When the resumed activity's canonical class name
 * equals one of a fixed list of reward-video ad screen names, or starts with one, it passes that
 * activity to one optional callback. No callback can fire until register has been given an
 * Application, and the registered flag stops repeated calls from adding the listener twice.
 * setResumeCallback can be called before or after registering; only the latest callback is kept,
 * and passing null turns matching into logging only.
 */
package com.sollalix.zhuishushenqi.advert

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.ixlefen.AdClickUtils

class RewardVideoLifecycleImpl : Application.ActivityLifecycleCallbacks {

    /**
     * True only between a register call that got an Application and the next unregister call that
     * gets one.
     */
    private var registered: Boolean = false
    private var resumeCallback: ((Activity) -> Unit)? = null

    /**
     * 注册生命周期监听
     *
     * @param appContext listener绑定的context
     */
    fun register(appContext: Context) {
        // A context that is not an Application, such as an Activity, is ignored and leaves
        // registered false, so a later call with the Application still registers.
        if (!registered && appContext is Application) {
            registered = true
            appContext.registerActivityLifecycleCallbacks(this)
        }
    }

    fun setResumeCallback(callback: ((Activity) -> Unit)?) {
        resumeCallback = callback
    }

    /**
     * 解绑生命周期
     *
     * @param appContext 与register保持一致即可
     */
    fun unregister(appContext: Context) {
        // A context that is not an Application returns here and leaves the flag as it is; an
        // Application clears the flag even if nothing was registered.
        val app = appContext as? Application ?: return
        if (registered) {
            app.unregisterActivityLifecycleCallbacks(this)
        }
        registered = false
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        val activityId = ActivityMatcher.getActivityId(activity)
        AdClickUtils.logDebugIfEnabled("onActivityResumed $activityId", "VideoUnlockDev")
        // Every resume is logged, but only a matching class triggers the callback, and only if one
        // is set.
        if (ActivityMatcher.isRewardActivity(activityId)) {
            resumeCallback?.invoke(activity)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    companion object ActivityMatcher {
        // 激励视频广告页面的类名（或类名前缀）
        private val pages: Lazy<Array<String>> = lazy {
            // The list is built on first use and reused by every later match.
            arrayOf(
                "com.qq.ePortraitADActivity",
                "com.qq.eRewardvideoPortraitADActivity",
                "com.bytedanceopenadsdk.stub.activity.Stub_Standard_Activity",
                "com.bytedanceopenadsdk.stub.activity.Stub_Standard_Portrait_Activity",
                "com.bytedanceopenadsdk.stub.activity.Stub_Standard_Activity_T",
                "com.bytedanceopenadsdk.stub.activity.Stub_Activity",
                "com.bytedanceopenadsdk.stub.activity.Stub_SingleTask_Activity_T",
                "com.bytedanceopenadsdk.stub.activity.Stub_SingleTask_Activity",
                "com.baidu.mobadsapi.MobRewardVideoActivity",
                "com.kwadapi.proxy.app.KsRewardVideoActivity",
                "com.kwadapi.proxy.app.KSRewardLandScapeVideoActivity",
                "com.kwadapi.proxy.app.KsFullScreenVideoActivity",
                "com.anythink.basead.ui.ATPortraitActivity",
                "com.anythink.expressad.reward.player.ATRewardVideoActivity",
            )
        }

        @JvmStatic
        fun getActivityId(activity: Activity): String {
            return activity.javaClass.canonicalName
        }

        fun getPageNames(): Array<String> {
            return pages.value
        }

        /**
         * 判断activity是否是激励视频展示页
         */
        @JvmStatic
        fun isRewardActivity(activityId: String): Boolean {
            // Equality also satisfies startsWith, so this is really a prefix test; for example
            // "...Stub_Standard_Activity_T" already matches at the shorter
            // "...Stub_Standard_Activity" entry.
            return getPageNames().any { activityId == it || activityId.startsWith(it) }
        }
    }
}
