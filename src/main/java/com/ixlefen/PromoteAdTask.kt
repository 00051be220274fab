package com.ixlefen

import android.app.Activity
import android.text.SpannableStringBuilder

import com.anythink.nativead.api.NativeAd
import com.talvavan.rewardnews.sdk.util.SmartToast

/**
 * 促活模式广告任务
 */
class PromoteAdTask(nativeAd: NativeAd) : NativeAdTask(nativeAd) {
    
    override fun getAdTypeName(): String = "促活"
    
    /**
     * Self-built ads report under the welfare task placement, all others under the promote
     * placement.
     */
    override fun getPlacementId(): String {
        return if (selfBuilt) "welfareWelfareTask" else "welfarePromoteAd"
    }
    
    override fun onShowAd(activity: Activity) {
        val adStatusLog = "[促活${getAdHash()}][任务状态=${getTaskStateText()}]"
        AdClickUtils.logDebugIfEnabled(adStatusLog, "Fls_Dev")
        
        // 任务已完成则不再提示
        if (isTaskComplete()) {
            return
        }
        
        // 显示提示
        val toastMessage = tag
        if (!toastMessage.isNullOrEmpty()) {
            SmartToast.show(activity, SpannableStringBuilder(toastMessage))
        }
    }
    
    override fun showAd(activity: Activity, exitTimeSeconds: Int) {
        // 检查任务是否已完成
        if (isTaskComplete()) {
            AdClickUtils.logDebugIfEnabled(
                "[促活${getAdHash()}][检查][任务已完成]",
                "Fls_Dev"
            )
            return
        }
        
        // 检查停留时间是否满足要求
        AdClickUtils.logDebugIfEnabled(
            "[促活${getAdHash()}][检查][已浏览时长=${exitTimeSeconds}秒][配置任务时长=${displayCount}秒]",
            "Fls_Dev"
        )
        
        // getDisplayCount is the required stay in seconds: with 30 configured, 30 seconds
        // completes the task and 29 does nothing.
        if (exitTimeSeconds >= displayCount) {
            taskState = 4
            markTaskComplete()
        }
    }
    
    override fun release() {
        val adHash = getAdHash()
        AdClickUtils.logDebugIfEnabled(
            "[促活${adHash}][广告点击]",
            "Fls_Dev"
        )
        
        // The last exit time is reset on every click, before the completion check.
        lastExitTime = 0L
        
        if (isTaskComplete()) {
            AdClickUtils.logDebugIfEnabled(
                "[促活${adHash}][广告点击][任务已完成][奖励已下发=${rewardPending}]",
                "Fls_Dev"
            )
            return
        }
        
        // For self-built ads the click alone completes the task; other ads only show the prompt on
        // the top activity.
        if (selfBuilt) {
            AdClickUtils.logDebugIfEnabled(
                "[促活${adHash}][点击跳转奖励任务]",
                "Fls_Dev"
            )
            markTaskComplete()
        } else {
            val currentActivity = getTopActivity()
            if (currentActivity != null) {
                onShowAd(currentActivity)
            } else {
                AdClickUtils.logDebugIfEnabled(
                    "[促活${adHash}][广告点击][上下文无效]",
                    "Fls_Dev"
                )
            }
        }
    }
}
