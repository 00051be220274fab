/*
 * Once registered, follows every activity in the app, keeps a weak reference to the resumed one,
 * and turns landing-page and reader transitions into calls on a LandingPageListener. The reader's
 * pause time is stored. After setClicked(true), returning to the reader reports how many seconds
 * the user was away and whether the last paused activity was a landing page.
 */
package com.ixlefen

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * 功能描述：Activity生命周期跟踪
 */
class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {

    // 是否注册了Activity生命周期
    private var registered: Boolean = false

    // 是否点击了落地页
    private var clicked: Boolean = false

    // 当前显示的界面
    private var currentActivityRef: WeakReference<Activity>? = null

    // 最近暂停的界面是否为落地页
    private var taskActivityPaused: Boolean = false

    // 阅读器界面暂停的时刻
    private var lastReaderPauseTime: Long = 0L

    // 落地页状态监听器
    private var listener: LandingPageListener? = null

    /**
     * Returns null before any activity has resumed, or once the last resumed activity has been
     * garbage collected.
     */
    fun getCurrentActivity(): Activity? {
        return currentActivityRef?.get()
    }

    /**
     * 执行注册
     */
    fun register(app: Application) {
        // The flag stops a second register call from adding the same callbacks twice. unregister
        // clears it, so registration can happen again.
        if (!this.registered) {
            this.registered = true
            app.registerActivityLifecycleCallbacks(this)
        }
    }

    /**
     * 设置是否点击了落地页
     */
    fun setClicked(clicked: Boolean) {
        this.clicked = clicked
    }

    /**
     * 落地页状态监听器
     */
    fun setListener(f: LandingPageListener?) {
        this.listener = f
    }

    /**
     * 执行取消注册
     */
    fun unregister(app: Application) {
        if (this.registered) {
            this.registered = false
            app.unregisterActivityLifecycleCallbacks(this)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        AdClickUtils.log("onActivityCreated: " + getActivityName(activity))
    }

    /**
     * 落地页销毁时通知监听器
     */
    override fun onActivityDestroyed(activity: Activity) {
        val activityName = getActivityName(activity)
        AdClickUtils.log("onActivityDestroyed: $activityName")
        if (isLandingPageId(activityName)) {
            listener?.onActivityDestroyed(activity)
        }
    }

    /**
     * 记录阅读器暂停时刻，落地页暂停时通知监听器
     */
    override fun onActivityPaused(activity: Activity) {
        val activityName = getActivityName(activity)
        AdClickUtils.log("onActivityPaused: $activityName")
        // Reset on every pause, so it ends up true only when the most recently paused activity is
        // a landing page.
        taskActivityPaused = false
        if ("com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity" == activityName) {
            lastReaderPauseTime = System.currentTimeMillis()
        }
        if (isLandingPageId(activityName)) {
            taskActivityPaused = true
            listener?.onActivityCreated(activity)
        }
    }

    /**
     * 回到阅读器或落地页时通知监听器
     */
    override fun onActivityResumed(activity: Activity) {
        val activityName = getActivityName(activity)
        AdClickUtils.log("onActivityResumed: $activityName, isFullScreen: ${isActivityFullScreen(activity)}, clicked:${clicked}")
        // Stored before the clicked check, so the current activity is tracked even when no landing
        // page was clicked.
        currentActivityRef = WeakReference(activity)
        if (!clicked) {
            // 未点击落地页时 不作处理
            return
        }

        // A lastReaderPauseTime above 0 means the reader has paused at least once. The gap is
        // counted in whole seconds, truncated: a pause at 1,000,000 ms and a resume at 1,012,900
        // ms gives 12.
        if ("com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity" == activityName && lastReaderPauseTime > 0L) {
            val leaveTime = ((System.currentTimeMillis() - lastReaderPauseTime) / 1000).toInt()
            AdClickUtils.log("onActivityResumed reader leaveTime: $leaveTime")
            listener?.onActivityTabChanged(activity, leaveTime, taskActivityPaused)
        }
        if (isLandingPageId(activityName)) {
            listener?.onActivityPaused(activity)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        AdClickUtils.log("onActivitySaveInstanceState: " + getActivityName(activity))
    }

    override fun onActivityStarted(activity: Activity) {
        AdClickUtils.log("onActivityStarted: " + getActivityName(activity))
    }

    override fun onActivityStopped(activity: Activity) {
        AdClickUtils.log("onActivityStopped: " + getActivityName(activity))
    }
}
