/*
 * Base for native ad tasks that react to activity lifecycle callbacks and track a task state.
 * Pausing while the home activity is on tab index 2 stores lastExitTime. Resuming on that tab
 * afterwards calls the subclass's showAd with the whole seconds spent away. Subclasses supply the
 * placement, type name, release and display logic. This class supplies the state, labels and
 * lookup helpers.
 */
package com.ixlefen

import android.app.Activity
import android.widget.FrameLayout
import com.anythink.nativead.api.NativeAd
import com.sollalix.zhuishushenqi.ui.home.HomeActivity
import kotlin.math.abs

/**
 * 原生广告任务
 * 管理原生广告的生命周期和展示逻辑
 */
abstract class NativeAdTask(adData: NativeAd) : ActivityCallback {

    companion object

    var tag: String = ""

    @JvmField
    val nativeAd: NativeAd = adData

    @JvmField
    var hasLoaded: Boolean = false

    /**
     * Stays 0 until the first pause on the home tab; onResume shows nothing while it is 0.
     */
    @JvmField
    var lastExitTime: Long = 0

    /**
     * 0 reads as initial and 4 as complete; any other value is shown only as its number.
     */
    @JvmField
    var taskState: Int = 0

    var maxDisplay: Int = 4

    var displayCount: Int = 0

    var rewardPending: Boolean = false

    @JvmField
    var selfBuilt: Boolean = false

    /** The reward shown for finishing the task; set by whoever creates it. */
    @JvmField
    var rewardValue: Int = 0

    /**
     * 获取广告占位ID
     */
    abstract fun getPlacementId(): String

    /**
     * 获取广告类型名称
     */
    abstract fun getAdTypeName(): String

    /**
     * 释放广告资源
     */
    abstract fun release()

    /**
     * 显示广告
     */
    abstract fun showAd(activity: Activity, timeIntervalSeconds: Int)

    /**
     * 在指定页面处理广告展示
     */
    abstract fun onShowAd(activity: Activity)



    override fun onResume(activity: Activity) {
        val pageName = LandingPageHelper.getActivityName(activity)
        // abs keeps the gap non-negative if the clock moves back, and integer division truncates,
        // so 95,500 ms away gives 95.
        val timeDiff = abs(System.currentTimeMillis() - lastExitTime) / 1000
        AdClickUtils.logDebugIfEnabled("[${getAdTypeName()}${getAdHash()}][显示页面=$pageName][$lastExitTime][$timeDiff][$displayCount]", "Fls_Dev")
        if (isHomeTab(activity) && lastExitTime > 0L) {
            // Any exception from the subclass's showAd is swallowed, so the lifecycle callback
            // itself never throws.
            try {
                showAd(activity, timeDiff.toInt())
            } catch (exception: Exception) {
            }
        }
    }

    override fun onPause(activity: Activity) {
        val pageName = LandingPageHelper.getActivityName(activity)
        AdClickUtils.logDebugIfEnabled("[${getAdHash()}]退出页面=$pageName", "Fls_Dev")
        if (isHomeTab(activity)) {
            // Pauses anywhere else leave the earlier timestamp in place, so the next gap is
            // measured from the last pause on this tab.
            lastExitTime = System.currentTimeMillis()
        }
    }

    override fun onDestroy(activity: Activity) {
        val pageName = LandingPageHelper.getActivityName(activity)
        AdClickUtils.logDebugIfEnabled("[${getAdHash()}]销毁页面=$pageName", "Fls_Dev")
    }

    /**
     * 标记任务完成
     */
    fun markTaskComplete() {
        AdClickUtils.logDebugIfEnabled("[${getAdTypeName()}][${getAdHash()}任务完成]", "Fls_Dev")
        // Also clears rewardPending, so a finished task no longer reports a pending reward.
        taskState = 4
        rewardPending = false
    }

    /**
     * 检查任务是否完成
     */
    fun isTaskComplete(): Boolean {
        return taskState == 4
    }

    fun getTaskStateText(): String {
        return when (taskState) {
            0 -> "初始化"
            4 -> "任务完成"
            else -> taskState.toString()
        }
    }

    /**
     * 获取广告类型描述
     */
    fun getAdLabel(): String {
        return if (selfBuilt) {
            "自建激励信息流-福利任务"
        } else {
            "自建激励信息流-普通任务"
        }
    }

    /**
     * 获取当前顶部Activity
     */
    fun getTopActivity(): Activity? {
        return AdActivityTracker.getInstance().activity
    }

    /**
     * 获取Activity的DecorView容器
     */
    fun getDecorFrameLayout(activity: Activity): FrameLayout? {
        // Null when the decor view is not a FrameLayout.
        return activity.window.decorView as? FrameLayout
    }

    /**
     * 判断当前是否为首页中索引为2的标签页
     */
    fun isHomeTab(activity: Activity): Boolean {
        // Only HomeActivity has tab state here, so any other activity counts as off the tab.
        if (activity !is HomeActivity) {
            return false
        }
        return 2 == activity.getCurrentTabIndex()
    }

    /**
     * 获取广告Hash值
     */
    fun getAdHash(): Int {
        // The ad object's hash serves as the identifier in every log line of this class.
        return nativeAd.hashCode()
    }

    /** [getAdHash] under the property name the landing-page tasks read. */
    @get:JvmName("adHashValue")
    val adHash: Int
        get() = getAdHash()

    fun isSelfBuilt(): Boolean = selfBuilt

    fun isRewardPending(): Boolean = rewardPending
}
