/*
 * Tracks a daily "read for a set number of seconds, earn gold" task inside the reader. Page
 * read-time events add to a local seconds counter. That counter becomes a percentage of the
 * server-supplied target and is drawn on a progress view. requestGoldConfig is throttled and
 * guarded by a requesting flag; it replaces taskData, reconciles readSeconds and remainSeconds,
 * then runs a callback such as checkReward or showRewardDialog. When a reward is pending and no ad
 * layout or bubble is showing, a reward bubble appears; when it ends, the reward is marked handled
 * and the counter rolls into the next cycle.
 */
package com.ixlefen

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import com.android.zhuishushenqi.model.http.response.NormalSubscriber
import com.android.zhuishushenqi.module.task.read.GoldCoinTaskToastHelper
import com.sollalix.zhuishushenqi.model.virtualcoin.ReadGoldTaskBean
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity
import com.sollalix.zhuishushenqi.reader.txtreader.widget.ReaderCoinTaskProgressView
import com.talvavan.ad.click.AdClickManager
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date

/**
 * Holds the activity only through a weak reference. Every UI path re-reads it through the activity
 * property and returns early when it is gone or is not a ReaderNewActivity.
 */
class RewardCoinManager(activity: Activity) : ReadTimeCallback {

    private var viewCreateTime: Long = 0
    private var readerSession: ReaderSession2? = null
    private var handler: Handler? = null
    /**
     * Last percentage pushed to the progress view. onSinglePageReadTimeEvent compares against it
     * to decide whether the page needs a redraw, and showRewardView does nothing once it reaches
     * 100.
     */
    private var progressPercent: Int = 0
    private var taskData: ReadGoldTaskBean.DataBean? = null
    /**
     * Start time of the last config request, used for the 3000 ms throttle. It is set before the
     * call, so a failed request still blocks retries for that window.
     */
    private var lastRequestTime: Long = 0
    /**
     * Read seconds counted locally in the current cycle. Page events add to it; server responses
     * and reward handling overwrite it.
     */
    private var readSeconds: Int = 0
    /**
     * True while a config request is in flight. It blocks new requests, and page events arriving
     * meanwhile are dropped without adding their seconds.
     */
    private var requesting: Boolean = false
    /**
     * Seconds still needed to finish the task, measured against uploaded time. When it is 0,
     * checkUnreported always answers false.
     */
    private var remainSeconds: Int = 0
    private var progressView: ReaderCoinTaskProgressView? = null
    /**
     * Reference date for isDateChanged. It starts at construction and moves to now whenever the
     * server reports the task completed.
     */
    private var taskDate: Long = System.currentTimeMillis()
    private var lastChapter: Int = -1
    private var toastHelper: GoldCoinTaskToastHelper? = null
    private var activityRef: WeakReference<Activity>? = WeakReference(activity)

    companion object {
        val LOGGER: ReaderLogger = ReaderLogger()
        const val MAX_COUNT: Int = 16
    }

    init {
        EventBus.getStore().register(this)
    }

    private val activity: Activity?
        get() = activityRef?.get()

    /**
     * Computes the percentage as readSeconds * 100 / target, capped at 100; a pending, unhandled
     * reward forces 100. Example: 150 s read against a 600 s target gives 25, and the label shows
     * the config's rewardGold.
     */
    fun refreshRewardProgress() {
        val task = taskData
        val hasReward = task != null && task.rewardGold > 0 && !task.rewardHandled
        // A finished task with no pending reward leaves the view untouched, including its style.
        if (task != null && task.isTaskCompleted() && !hasReward) {
            LOGGER.log("[进度]正文金币任务今日已完成")
            return
        }
        val pv = progressView
        if (pv != null) {
            pv.applyStyle()
        }
        val config = goldConfig
        // A missing config or a non-positive target counts as no config, which also keeps the
        // division below from dividing by zero.
        val validConfig = when {
            config == null || config.time <= 0 -> null
            else -> config
        }
        if (validConfig != null) {
            val total = validConfig.time
            val newProgress = when {
                hasReward -> 100
                else -> (readSeconds * 100 / total).coerceAtMost(100)
            }
            progressPercent = newProgress
            val pv2 = progressView
            if (pv2 != null) {
                pv2.updateProgress(newProgress, "${validConfig.rewardGold}金币")
            }
            LOGGER.log("[进度]当前任务已完成阅读=${readSeconds}秒, 正文金币任务进度=$newProgress%, " +
                    "完成任务可奖励=${validConfig.rewardGold}金币")
        }
    }

    fun reset() {
        readSeconds = 0
        remainSeconds = 0
        requesting = false
        taskData = null
        progressView = null
        // After clearing, every later UI call finds no activity and returns early.
        val ref = activityRef
        if (ref != null) ref.clear()
        if (toastHelper != null) toastHelper!!.dismissAll()
        if (readerSession != null) {
            throw NullPointerException()
        }
        // Drops any pending delayed guide so it cannot run after teardown.
        if (handler != null) handler!!.removeCallbacksAndMessages(null)
        handler = null
        ReaderManager.getInstance().removeListener(this)
        // Any exception from unregistering is printed and swallowed; by this point the rest of the
        // teardown has already run.
        try {
            EventBus.getStore().unregister(this)
        } catch (err: Exception) {
            err.printStackTrace()
        }
    }

    /**
     * Shows the reward bubble only when all of these hold: a reward is pending, the page style
     * index is not 2, the activity is a ReaderNewActivity, neither ad layout is visible, and no
     * bubble is already showing.
     */
    fun showRewardDialog() {
        val style = ReaderSwitches.getPageStyleIndex()
        if (2 == style) return
        val task = taskData
        val hasReward = task != null && task.rewardGold > 0 && !task.rewardHandled
        val rewardTask = if (hasReward) task else null
        if (rewardTask == null) return

        val current = activity
        val reader = current as? ReaderNewActivity ?: return

        val interstitialVisible = reader.interstitialAdLayout?.visibility == View.VISIBLE
        val chapterAdVisible = reader.chapterAdLayout.visibility == View.VISIBLE
        LOGGER.log("[奖励]正文插屏广告是否在显示=$interstitialVisible, 章末插屏广告是否在显示=$chapterAdVisible")
        if (chapterAdVisible || interstitialVisible) return
        if (toastHelper != null && toastHelper!!.isBubbleShowing()) {
            LOGGER.log("[奖励]奖励正在提示中")
            return
        }
        // When the bubble ends, the reward is marked handled so checkReward will not show it
        // again. The counter is rolled using the server readTime, the page is redrawn, and the
        // daily action guide is anchored to the progress view.
        showRewardToast(reader, rewardTask.rewardGold, Runnable {
            LOGGER.log("[奖励]${rewardTask.rewardGold}金币奖励提示结束")
            rewardTask.rewardHandled = true
            updateReadTime(rewardTask.readTime)
            refreshReader()
            val pv = progressView
            if (pv != null && toastHelper != null) {
                toastHelper!!.showDailyActionGuide(reader, pv)
            }
        })
    }

    /**
     * Restarts the reader's page view so the current page is drawn again; any exception is printed
     * and ignored.
     */
    private fun refreshReader() {
        val current = activity
        try {
            LOGGER.log("[刷新]主动刷新当前阅读页")
            val reader = current as? ReaderNewActivity
            val pageView = reader?.txtReaderView
            pageView?.restart()
        } catch (err: Exception) {
            err.printStackTrace()
        }
    }

    /**
     * Rolls a total read time into the current cycle; a total above the target keeps only the
     * remainder. Example: target 600 and total 1300 give readSeconds 100 and remainSeconds 500; a
     * total of 400 gives 400 and 200.
     */
    private fun updateReadTime(total: Int) {
        val config = goldConfig
        val validConfig = when {
            config == null || config.time <= 0 -> null
            else -> config
        }
        if (validConfig != null) {
            readSeconds = if (validConfig.time < total) total % validConfig.time else total
            remainSeconds = validConfig.time - readSeconds
        }
    }

    /**
     * Reduces remainSeconds by the seconds just uploaded, never going below 0. If the upload
     * exceeds the local counter, remaining time goes straight to 0. Example: remain 300, read 400,
     * upload 120 gives 180.
     */
    override fun onReadTimeUploaded(uploadedSeconds: Int) {
        val task = taskData
        if (task != null && task.isTaskCompleted()) return
        if (remainSeconds > 0) {
            remainSeconds = if (readSeconds >= uploadedSeconds) {
                (remainSeconds - uploadedSeconds).coerceAtLeast(0)
            } else {
                0
            }
        }
        LOGGER.log("[校正]本次已经上传成功的阅读时长=${uploadedSeconds}秒, " +
                "完成任务剩下阅读时长=${remainSeconds}秒")
    }

    /**
     * Reports whether unreported seconds would cover what is left. Example: remain 120 with 150
     * unreported gives true; remain 0 or a non-positive total gives false.
     */
    override fun checkUnreported(totalSeconds: Int): Boolean {
        LOGGER.log("[检查]当前未上报的累积阅读时长=${totalSeconds}秒, " +
                "完成任务剩下阅读时长=${remainSeconds}秒")
        if (totalSeconds > 0) {
            return remainSeconds > 0 && totalSeconds >= remainSeconds
        }
        return false
    }

    @EventHandler
    fun onAfterPostReadTimeEvent(event: PostReadTimeEvent) {
        LOGGER.log(event.toString())
        // After a successful or completed upload, server state is fetched again before checkReward
        // runs, so progress and reward use fresh numbers.
        if (event.isSuccess() || event.isCompleted()) {
            requestGoldConfig(Runnable { checkReward() })
        }
    }

    @EventHandler
    fun onSinglePageReadTimeEvent(event: PageReadTimeEvent) {
        if (event.pageSeconds <= 0) return
        if (requesting) return

        val startTime = System.currentTimeMillis()
        val currentTask = taskData
        val completed = currentTask != null && currentTask.isTaskCompleted()
        when {
            completed -> {
                // For a completed task, a new fetch happens only once the calendar day differs
                // from taskDate.
                if (isDateChanged()) {
                    LOGGER.log("[翻页]任务日期发生变更")
                    requestGoldConfig(Runnable { checkReward() })
                } else {
                    LOGGER.log("[翻页]已完成今日阅读奖励正文金币任务")
                }
            }
            else -> {
                // Example: 590 s read, a 15 s page and a 600 s target give 605 s and 100%.
                readSeconds += event.pageSeconds
                val config = goldConfig
                val validConfig = when {
                    config == null || config.time <= 0 -> null
                    else -> config
                }
                if (validConfig != null) {
                    val newPercent = (readSeconds * 100 / validConfig.time).coerceAtMost(100)
                    LOGGER.log("[翻页]单页阅读时长=${event.pageSeconds}秒, " +
                            "当前正文金币任务已完成阅读=${readSeconds}秒, " +
                            "当前阅读任务完成进度=${newPercent}%")
                    // The comparison is against the percentage last drawn by
                    // refreshRewardProgress, not one computed by this handler.
                    val changed = newPercent != progressPercent
                    // Reaching 100 locally is not treated as completion. The config is fetched
                    // again, and the dialog is shown only after the server responds.
                    if (newPercent >= 100) {
                        val finishedTask = taskData
                        val finished = finishedTask != null && finishedTask.isTaskCompleted()
                        if (finished) {
                            LOGGER.log("[翻页]今日阅读奖励正文金币任务已完成")
                        } else {
                            if (changed) {
                                val style = ReaderSwitches.getPageStyleIndex()
                                if (2 != style) {
                                    refreshReader()
                                }
                            }
                            requestGoldConfig(Runnable { showRewardDialog() })
                        }
                    }
                } else {
                    LOGGER.log("[翻页]单页阅读时长=${event.pageSeconds}秒, " +
                            "当前正文金币任务已完成阅读=${readSeconds}秒")
                }
                LOGGER.log("[翻页]处理时间=${System.currentTimeMillis() - startTime}毫秒")
            }
        }
    }

    /**
     * Shows the first daily guide 600 ms later on the main looper. It skips this when the menu is
     * open, an ad layout is visible, progress is full or no progress view exists. onToastEvent and
     * reset cancel the pending guide.
     */
    fun showRewardView(activity: Activity) {
        if (activity !is ReaderNewActivity) return
        val readerActivity = activity

        // Check if menu is visible
        val menu = readerActivity.readerMenu
        if (menu != null && !menu.isMenuClosed()) {
            LOGGER.log("菜单正在显示")
            return
        }

        if (readerActivity.interstitialAdLayout?.visibility == View.VISIBLE ||
            readerActivity.chapterAdLayout?.visibility == View.VISIBLE) {
            LOGGER.log("广告页正在显示")
            return
        }

        if (progressPercent >= 100) return

        val view = progressView ?: return
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
        }

        // Delay showing the guide
        handler?.postDelayed(object : Runnable {
            override fun run() {
                if (toastHelper == null) {
                    toastHelper = GoldCoinTaskToastHelper()
                }
                toastHelper?.showDailyFirstGuide(readerActivity, view)
            }
        }, 600L)
    }

    /**
     * Returns early in four cases: page style 2, landscape, the same chapter as lastChapter, or a
     * visible chapter-end ad. A non-zero page position is only logged.
     */
    fun checkChapterShow(chapter: Int, activity: Activity) {
        if (ReaderSwitches.getPageStyleIndex() == 2) return
        if (ReaderSwitches.isLandscape()) {
            LOGGER.log("横屏模式下不显示金币弹窗")
            return
        }
        if (chapter == lastChapter) {
            LOGGER.log("首次打开阅读章节=$lastChapter,当前章节=$chapter")
            return
        }
        if (activity is ReaderNewActivity) {
            val readerActivity = activity
            if (readerActivity.chapterAdLayout?.visibility == View.VISIBLE) {
                LOGGER.log("章末广告正在显示")
                return
            }
        }
        if (activity is ReaderNewActivity) {
            val readerActivity = activity
            if (readerActivity.pagePosition != 0) {
                LOGGER.log("第${readerActivity.pagePosition}阅读页，不显示正文金币弹窗")
            }
        }
    }

    /**
     * Null until a successful response sets taskData.
     */
    val goldConfig: ReadGoldTaskBean.GoldConfigBean?
        get() = taskData?.goldConfig

    /**
     * Fetches task data unless a request is in flight or the last one started under 3000 ms ago.
     * The callback runs only after a successful response that carries data.
     */
    fun requestGoldConfig(callback: Runnable?) {
        val currentTime = System.currentTimeMillis()
        LOGGER.log("[请求]获取正文金币的配置和完成次数[是否在请求=$requesting]" +
                "[距离上次请求间隔=${currentTime - lastRequestTime}毫秒]")

        if (requesting || currentTime - lastRequestTime < 3000) return
        try {
            lastRequestTime = currentTime
            requesting = true
            val obs = GoldCoinTaskRequester.getReadGoldTask()
            obs?.subscribe(object : NormalSubscriber<ReadGoldTaskBean?>() {
                override fun onSuccess(response: ReadGoldTaskBean?) {
                    requesting = false
                    LOGGER.log("[请求]获取正文金币的配置和完成次数接口返回的数据=$response")
                    val data = response?.data
                    if (!(response == null || !response.isSuccessFul() || data == null)) {
                        taskData = data
                        val serverTime = data.readTime
                        val config = data.goldConfig
                        // A server time of 0 resets the local counter, and a pending reward adopts
                        // the server value. Otherwise the larger of local and server wins, so
                        // local seconds not yet reported are kept.
                        readSeconds = when {
                            serverTime == 0 -> 0
                            data.rewardGold > 0 -> serverTime
                            else -> readSeconds.coerceAtLeast(serverTime)
                        }
                        if (!data.isTaskCompleted()) {
                            val goldConfig = when {
                                config == null || config.time <= 0 -> null
                                else -> config
                            }
                            if (goldConfig != null) {
                                // Example with a 600 s target: server 200 leaves 400 remaining;
                                // server 1300 wraps to 1300 % 600 = 100 and leaves 500.
                                remainSeconds = if (goldConfig.time >= serverTime) {
                                    (goldConfig.time - serverTime).coerceAtLeast(0)
                                } else {
                                    (goldConfig.time - serverTime % goldConfig.time).coerceAtLeast(0)
                                }
                            }
                        } else {
                            // Completion records today's date so isDateChanged can detect the next
                            // day.
                            taskDate = System.currentTimeMillis()
                            remainSeconds = 0
                        }
                        LOGGER.log("[请求]服务端返回的阅读时长=${serverTime}秒, " +
                                "本地当前已完成阅读时长=${readSeconds}秒, " +
                                "完成任务剩余的阅读时长=${remainSeconds}秒")
                        callback?.run()
                    }
                }

                // An error only clears the flag; taskData keeps its old value and the callback is
                // skipped.
                override fun onError(errorType: NormalSubscriber.ErrorType, message: String) {
                    LOGGER.log("[请求]获取正文金币的配置和完成次数接口返回错误：$message")
                    requesting = false
                }
            })
        } catch (err: Exception) {
            LOGGER.log("[请求]获取正文金币的配置和完成次数异常:${err.message}")
            requesting = false
        }
    }

    fun startGoldActivity(activity: Activity) {
        val intent = IntentFactory.createStyledWebIntent(activity, "金币收益",
            AppConfig.MY_EARNINGS_URL, 0x20070)
        activity.startActivity(intent)
    }

    fun onRewardClick(activity: Activity) {
        LOGGER.log("[点击]正文金币奖励任务点击")
        val vp = EventParams.create()
        vp.put("btn_click_category1", "正文阅读金币")
        StatisticsTracker.trackButtonClick(vp)
        startGoldActivity(activity)
    }

    /**
     * Redraws progress and offers the reward only when the style index is not 2. showRewardDialog
     * checks the pending reward again itself.
     */
    private fun checkReward() {
        val style = ReaderSwitches.getPageStyleIndex()
        if (2 != style) {
            refreshRewardProgress()
            val task = taskData
            if (task != null && task.rewardGold > 0 && !task.rewardHandled) {
                showRewardDialog()
            }
        }
    }

    /**
     * Compares year, month and day of month in the default time zone, so a change is reported as
     * soon as the local date rolls over.
     */
    fun isDateChanged(): Boolean {
        val currentCal = Calendar.getInstance()
        val currentDate = Date(System.currentTimeMillis())
        LOGGER.log("当前日期=$currentDate")
        currentCal.time = currentDate

        val taskCal = Calendar.getInstance()
        val taskDateTime = Date(taskDate)
        LOGGER.log("任务日期=$taskDateTime")
        taskCal.time = taskDateTime

        return currentCal.get(Calendar.YEAR) != taskCal.get(Calendar.YEAR) ||
               currentCal.get(Calendar.MONTH) != taskCal.get(Calendar.MONTH) ||
               currentCal.get(Calendar.DATE) != taskCal.get(Calendar.DATE)
    }

    /**
     * Returns the progress view only when a reward is pending or the task is unfinished; otherwise
     * it returns null and no progress is shown. The view is created once and reused, and each call
     * also runs checkReward and queues the first guide.
     */
    fun createProgressView(activity: Activity): View? {
        LOGGER.log("[创建]获取正文金币奖励任务进度视图")
        viewCreateTime = System.currentTimeMillis()
        val task = taskData
        if (task != null && ((task.rewardGold > 0 && !task.rewardHandled) || !task.isTaskCompleted())) {
            if (progressView == null) {
                progressView = ReaderCoinTaskProgressView(activity)
            }
            checkReward()
            showRewardView(activity)
            return progressView
        }
        return null
    }

    /**
     * A dismiss event cancels the delayed guide and asks the helper to dismiss later.
     */
    fun onToastEvent(event: ToastDismissEvent?) {
        if (event == null || !event.isDismiss) return
        if (handler != null) handler!!.removeCallbacksAndMessages(null)
        if (toastHelper != null) toastHelper!!.dismissDelayed()
    }

    /**
     * Nothing is shown without a progress view to anchor to, or without an activity. The helper is
     * created on first use and shared with the guides.
     */
    fun showRewardToast(activity: Activity?, gold: Int, callback: Runnable?) {
        LOGGER.log("[奖励]奖励的金币数量=${gold}金币")
        val view = progressView
        if (view != null) {
            if (toastHelper == null) {
                toastHelper = GoldCoinTaskToastHelper()
            }
            if (activity != null) toastHelper!!.showRewardBubble(activity, view, gold, callback)
        }
    }

    class ReaderLogger {
        /**
         * Writes only when AdClickManager.isDebug() is true; the tag includes the current thread's
         * name.
         */
        fun log(message: String) {
            if (AdClickManager.isDebug()) {
                val thread = Thread.currentThread()
                Log.i("ReadGold[${thread.name}]", message)
            }
        }
    }
}
