/*
 * Runs a watch-video-for-gold task: it preloads a reward video and an interstitial ad, shows
 * whichever reports the higher eCPM, and after a successful play uploads the result through the
 * task API and opens a reward dialog. All state lives in one singleton object and is shared by
 * every caller: the reward config behind the button text, dialog wording and analytics, the
 * registered callback, a showing flag, the last chosen loader type, a click-throttle timestamp,
 * the loading dialog and a coroutine scope. A typical call order is setRewardConfig and
 * setRewardCallback, then preloadAds, then retryRewardVideo. retryRewardVideo shows a ready ad at
 * once, or falls back to loadVideo's timed wait.
 */
package com.android.zhuishushenqi.module.task.fls.video

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.android.zhuishushenqi.module.task.fls.view.FlsRewardView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sollalix.zhuishushenqi.model.virtualcoin.FlsVideoRewardConfig
import com.ixlefen.AdActivityTracker
import com.ixlefen.AdErrorReporter
import com.ixlefen.AdClickUtils
import com.ixlefen.Analytics
import com.ixlefen.CoroutineDispatchers
import com.ixlefen.CoroutineLauncher
import com.ixlefen.CoroutineScopeFactory
import com.ixlefen.Delay
import com.ixlefen.EventParams
import com.ixlefen.FlsRewardCallback
import com.ixlefen.InterstitialAdLoader
import com.ixlefen.JobFactory
import com.ixlefen.ToastUtil
import com.ixlefen.TopOnInterstitialManager
import com.ixlefen.TopOnRewardVideoAd
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

object FlsVideoTaskHelper {

    /**
     * Declared var because cancelRequests cancels this scope and puts a fresh one in its place; a
     * cancelled scope could not start the next loadVideo job.
     */
    private var scope = newScope()

    /**
     * Builds a scope on the main dispatcher with its own job, so dialogs and toasts can be touched
     * from its coroutines; CoroutineErrorHandler only prints uncaught exceptions.
     */
    private fun newScope() = CoroutineScopeFactory.createScope(JobFactory.create() + CoroutineDispatchers.main() + CoroutineErrorHandler())

    private val rewardVideoLoader by lazy { TopOnRewardVideoAd() }
    private val interstitialAdLoader by lazy { TopOnInterstitialManager() }
    /**
     * Holds the getLoaderType() value of the last ad shown and is read only to break eCPM ties; it
     * starts at 0.
     */
    private var loaderType = 0

    private var rewardConfig: FlsVideoRewardConfig? = null

    /**
     * 奖励刷新回调
     */
    private var rewardCallback: FlsRewardCallback? = null

    /**
     * 正在播放激励视频
     */
    private var rewardShowing: Boolean = false

    /**
     * With no config this falls back to "group". Example: groupNum 3 with 3 complete groups gives
     * "single".
     */
    fun getRewardType(): String {
        val config = rewardConfig ?: return "group"
        val groupComplete = config.getCompleteGroupSize() >= config.groupNum
        return if (groupComplete) "single" else "group"
    }

    /**
     * Counts the remaining group videos. Example: groupNum 5 with 2 complete gives 3 in the text;
     * at 5 or more complete, or with no config, the generic text is used.
     */
    fun getActionText(): String {
        val config = rewardConfig ?: return "看视频赚金币"
        val comp = config.getCompleteGroupSize()
        val allVideoNum = config.groupNum - comp
        return if (allVideoNum > 0) "看" + allVideoNum + "个视频马上得" + config.groupRewardGold + "金币" else "看视频赚金币"
    }

    /**
     * 提前加载激励视频和插屏广告
     */
    fun preloadAds(activity: Activity?) {
        // Skips loading entirely once the server marks the task completed.
        if (rewardConfig?.isTaskCompleted == true) {
            return
        }
        rewardVideoLoader.setActivity(activity)
        rewardVideoLoader.ensureLoaded()
        interstitialAdLoader.setActivity(activity)
        interstitialAdLoader.refreshAd()
    }

    /**
     * 加载视频，等待请求结果后播放
     */
    fun loadVideo(activity: Activity?) {
        // Runs on the current scope, so cancelRequests (triggered by cancelling the loading
        // dialog) stops this job during the wait and nothing is shown.
        CoroutineLauncher.startJob(scope) {
            showLoadingDialog(activity)

            AdClickUtils.logDebugIfEnabled("等待视频请求结果", "Fls_Dev")

            // Fixed wait for the pending ad requests, rather than a callback; the readiness checks
            // below see whatever arrived by then.
            Delay.delay(3500)

            dismissLoadingDialog()

            // Clears the throttle so the user may retry right after this attempt ends, whether or
            // not an ad was ready.
            lastRequestTime = 0

            val rewardReady = rewardVideoLoader.isAdReady()
            val interReady = interstitialAdLoader.isReady

            AdClickUtils.logDebugIfEnabled("请求结果[激励视频ready=$rewardReady][插屏广告ready=$interReady]", "Fls_Dev")

            if (!rewardReady && !interReady) {
                ToastUtil.show("暂时没有小视频，请稍后再试~")
            } else {
                // The passed activity may be null or stale after the wait, so the tracked current
                // activity is used as a fallback and checked for being alive.
                var activity = activity
                if (activity == null) {
                    activity = AdActivityTracker.getInstance().activity
                }
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    showRewardVideo(activity, getRewardType())
                }
            }
        }
    }

    fun setRewardConfig(config: FlsVideoRewardConfig?) {
        rewardConfig = config
    }

    /**
     * 显示领取奖励弹窗
     */
    @SuppressLint("SetTextI18n")
    fun showRewardDialog(activity: Activity, gold: Int, single: Boolean = false) {
        try {
            val mDialogView = FlsRewardView(activity)

            val mDialog = AlertDialog.Builder(activity).create()
            mDialog.setCancelable(false)
            mDialog.setCanceledOnTouchOutside(false)
            mDialog.window?.let {
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                it.setDimAmount(0.7f)
            }
            mDialog.show()

            // Content is set after show(), once the dialog window exists.
            mDialog.setContentView(mDialogView)
            mDialogView.closeView?.setOnClickListener(DismissOnClickListener(mDialog))

            val titleView = mDialogView.titleView
            val descView = mDialogView.descView
            val taskBtn = mDialogView.taskBtn

            // Without a config only the earned gold is shown and the retry button is hidden.
            val config = rewardConfig
            if (config == null) {
                mDialogView.spaceView.visibility = View.VISIBLE
                taskBtn?.visibility = View.GONE
                taskBtn?.setOnClickListener(null)
                titleView?.text = "恭喜赚取" + gold + "金币"
                descView?.text = "参与活动可继续赚金币"
                return
            }

            // Adds single completions to group completions. Example: groupNum 5 with a sum of 3
            // shows "2 more videos"; a sum of exactly 5 shows groupRewardGold as credited; above 5
            // shows the per-video gold.
            val completeGroupSize = config.getCompleteGroupSize() + config.getCompletedSingleSize()
            val groupNum = config.groupNum

            if (single) {
                titleView?.text = "$gold" + "金币已到金币账户"
                descView?.text = "参与活动可继续赚金币"
            } else if (completeGroupSize < groupNum) {
                titleView?.text = "恭喜赚取" + gold + "金币"
                descView?.text = "再看" + (groupNum - completeGroupSize) + "个视频可到账" + config.groupRewardGold + "金币"
            } else if (completeGroupSize == groupNum) {
                titleView?.text = "" + config.groupRewardGold + "金币已到金币账户"
                descView?.text = "参与活动可继续赚金币"
            } else {
                titleView?.text = "$gold" + "金币已到金币账户"
                descView?.text = "参与活动可继续赚金币"
            }

            // The retry button appears only while the task is still open, and the spacer view
            // takes its place otherwise.
            if (config.isTaskCompleted) {
                mDialogView.spaceView.visibility = View.VISIBLE
                taskBtn?.visibility = View.GONE
                taskBtn?.setOnClickListener(null)
            } else {
                mDialogView.spaceView.visibility = View.GONE
                taskBtn?.visibility = View.VISIBLE
                taskBtn?.setOnClickListener(RetryOnClickListener(mDialog, activity))
            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Dismisses the reward dialog before starting another video, so the two never overlap.
     */
    private class RetryOnClickListener(private val dialog: AlertDialog, private val activity: Activity) : View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(v: View) {
            try {
                dialog.dismiss()
            } catch (e: Exception) {
            }
            retryRewardVideo(activity)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    private class DismissOnClickListener(private val dialog: AlertDialog) : View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(v: View) {
            try {
                dialog.dismiss()
            } catch (e: Exception) {
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * 最后请求视频的时间戳，避免用户频繁点击按钮重复请求广告
     */
    private var lastRequestTime = 0L

    /**
     * 等待进度弹窗
     */
    private var loadingDialog: Dialog? = null

    fun showLoadingDialog(activity: Activity?) {
        try {
            // Guards against stacking a second progress dialog when the user taps repeatedly.
            if (loadingDialog != null && loadingDialog!!.isShowing) {
                return
            }

            var activity = activity
            if (activity == null) {
                activity = AdActivityTracker.getInstance().activity
            }

            if (activity == null) {
                return;
            }

            val dialog = ProgressDialog(activity).apply {
                setMessage("视频加载中...")
                setCancelable(true)
                isIndeterminate = true
                setCanceledOnTouchOutside(false)
                // Back press cancels the dialog, which cancels the waiting loadVideo job; the
                // loadingDialog field stays set but no longer isShowing, so a later call can show
                // a new one.
                setOnCancelListener {
                    cancelRequests()
                }
            }
            loadingDialog = dialog
            dialog.show()
        } catch (e: java.lang.Exception) {
            dismissLoadingDialog()
        }
    }

    fun showRewardVideo(activity: Activity, action: String) {
        // Reaching the show step ends the throttle window.
        lastRequestTime = 0

        if (activity.isFinishing || activity.isDestroyed) {
            return
        }

        val rewardEcpm = rewardVideoLoader.ecpm
        val interEcpm = interstitialAdLoader.ecpm

        val ads: InterstitialAdLoader
        var ecpm = 0.0

        // 选择eCPM更高的广告；相同时，上次为类型2则用激励视频，否则用插屏
        if (rewardEcpm == interEcpm) {
            // On an equal eCPM, the reward video is used only if the previous pick reported loader
            // type 2; because loaderType starts at 0, the first tie picks the interstitial.
            if (2 == loaderType) {
                ads = rewardVideoLoader
                ecpm = rewardEcpm
            } else {
                ads = interstitialAdLoader
                ecpm = interEcpm
            }
        } else {
            if (rewardEcpm > interEcpm) {
                ads = rewardVideoLoader
                ecpm = rewardEcpm
            } else {
                ads = interstitialAdLoader
                ecpm = interEcpm
            }
        }

        // Remembered for the next tie-break.
        loaderType = ads.getLoaderType()

        ads.show(activity, RewardAdCallback(activity, ecpm, action))
    }

    /**
     * Captures the eCPM and action of this play so the upload reports the values chosen in
     * showRewardVideo.
     */
    private class RewardAdCallback(private val activity: Activity, private val ecpm: Double, private val action: String) : InterstitialAdLoader.InterstitialAdCallback {

        override fun onResult(success: Boolean) {
            // 收到播放结果，重置播放状态
            rewardShowing = false

            // Only a success reaches the server; a failure shows a toast and reports the event
            // with the same action.
            if (success) {
                uploadVideoReward(activity, ecpm, action)
                return
            }

            ToastUtil.show("播放失败，请重试~")

            reportRewardEvent("福利社广告-联盟未返回奖励", action)
        }

        override fun onShow() {
            AdClickUtils.logDebugIfEnabled("onShow", "Fls_Dev")
            rewardShowing = true
        }
    }

    /**
     * 将视频播放信息上传到服务端，并处理奖励结果
     */
    fun uploadVideoReward(activity: Activity, ecpm: Double, action: String) {
        // Nothing happens if no callback is registered or it returns no task API. On success, the
        // server config replaces rewardConfig before the dialog is built, so its wording reflects
        // the new counts.
        rewardCallback?.getTaskApi()?.uploadVideoReward(ecpm, action) { success, gold, config ->
            AdClickUtils.logDebugIfEnabled("[$ecpm:$action][视频任务奖励成功=$success][奖励金币=$gold]", "Fls_Dev")
            if (success) {
                reportTaskGold(gold)
                if (config != null) {
                    rewardConfig = config
                }
                showRewardDialog(activity = activity, gold = gold)
                config?.let { rewardCallback?.updateVideoTask(it) }
                rewardCallback?.refreshAccount()
            } else {
                reportRewardEvent("福利社广告-服务端不下发奖励", action)
            }
        }
    }

    fun reportRewardEvent(eventName: String, action: String?) {
        // Maps action "single" to the second task label and anything else, including null or
        // empty, to the first.
        AdErrorReporter.report(eventName, action ?: "", "", if (!action.isNullOrEmpty() && "single" == action) "福利社-看视频赚金币2" else "福利社-看视频赚金币1")
    }

    fun reportTaskGold(gold: Int) {
        val config = rewardConfig
        if (config != null) {
            val groupNum = config.groupNum
            var cgs = config.getCompleteGroupSize()
            val vp = EventParams.create()
            // Reads the count before this reward is applied. Example: groupNum 3 with 1 complete
            // group logs task 1 with serial number 2; with 3 complete it logs task 2 without gold.
            if (cgs >= groupNum) {
                vp.putString("taskads_id", "任务2")
            } else {
                vp.putString("taskads_id", "任务1")
                vp.putInt("task1_gold", gold)
                ++cgs
                vp.putInt("task1_serialnum", cgs)
            }
            Analytics.track("GoldVideo", vp)
        }
    }

    /**
     * Any error from cancelling is ignored, and a new scope is always created so later loads still
     * run.
     */
    fun cancelRequests() {
        try {
            CoroutineScopeFactory.cancelScope(scope)
        } catch (e: Exception) {
        }
        scope = newScope()
    }

    /**
     * 重试拉取视频
     */
    fun retryRewardVideo(activity: Activity?) {
        // Treats a retry as the end of any previous play.
        rewardShowing = false

        if (rewardConfig?.isTaskCompleted == true) {
            ToastUtil.show("奖励已全部下发，请明日再试~")
            return
        }

        val currentTime = System.currentTimeMillis()
        val diff = currentTime - lastRequestTime.toLong()
        // Blocks a second request within 2000 ms of the last one. Example: clicks at t and t+1500
        // ms are throttled. abs also catches a clock that moved backwards, and 0 means no request
        // is pending.
        if (lastRequestTime.toLong() > 0 && Math.abs(diff) <= 2000) {
            ToastUtil.show("点击太快啦，请稍后再试~")
            return
        }

        lastRequestTime = currentTime

        val rewardReady = rewardVideoLoader.isReady()
        // checkReadyAndLoad may also start a new interstitial load when none is cached.
        val interReady = interstitialAdLoader.checkReadyAndLoad()

        AdClickUtils.logDebugIfEnabled("[缓存的激励视频是否有效=$rewardReady][缓存的插屏广告是否有效=$interReady]", "Fls_Dev")

        // With nothing cached, loadVideo waits for fresh requests and keeps lastRequestTime set
        // until it finishes, so repeated taps stay throttled.
        if (!rewardReady && !interReady) {
            loadVideo(activity)
            return
        }

        var activity = activity
        if (activity == null) {
            activity = AdActivityTracker.getInstance().activity
        }

        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }

        showRewardVideo(activity, getRewardType())
    }

    fun hasAvailableVideo(): Boolean {
        val config = rewardConfig ?: return false
        // Needs a config, a positive allVideoAdNum and an open task; with no config the answer is
        // false.
        return config.allVideoAdNum > 0 && !config.isTaskCompleted
    }

    fun dismissLoadingDialog() {
        try {
            if (loadingDialog != null && loadingDialog!!.isShowing) {
                loadingDialog?.dismiss()
            }
        } catch (e: java.lang.Exception) {
        }

        // Cleared even if dismiss threw, so the next showLoadingDialog builds a fresh dialog.
        loadingDialog = null
    }

    fun setRewardCallback(rewardCallback: FlsRewardCallback?) {
        this.rewardCallback = rewardCallback
    }

    fun isRewardShowing(): Boolean {
        return rewardShowing
    }

    /**
     * Uses the same test as getRewardType, so true here means the next play is reported as
     * "single".
     */
    fun isGroupCompleted(): Boolean {
        val config = rewardConfig ?: return false
        return config.getCompleteGroupSize() >= config.groupNum
    }

    fun isTaskCompleted(): Boolean {
        return rewardConfig?.isTaskCompleted ?: false
    }

    /**
     * Installed in every scope; it prints uncaught coroutine exceptions so they do not crash the
     * app.
     */
    private class CoroutineErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, e: Throwable) = e.printStackTrace()
    }

}
