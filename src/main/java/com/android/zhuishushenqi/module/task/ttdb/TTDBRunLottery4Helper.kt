/*
 * Keeps one process-wide timer that asks the gold-coin API for today's lottery red rain and, at
 * each returned start time, shows a notice on whichever activity is on top. requestRedRain fetches
 * the data. handleRedRainData turns the listed times into a sorted queue of future
 * epoch-millisecond stamps, which dispatchNext and scheduleAlert then walk one stamp at a time.
 * When the queue runs out, or the data is missing or disabled, a new request is set for just after
 * midnight. Without network, a shorter retry is set instead. Every scheduling call swaps in a
 * fresh executor, so scheduling a task drops whatever was still waiting on the previous one.
 */
package com.android.zhuishushenqi.module.task.ttdb

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.android.zhuishushenqi.httpcore.api.coin.GoldCoinNewApis
import com.android.zhuishushenqi.model.http.response.NormalSubscriber
import com.android.zhuishushenqi.module.baseweb.view.ZssqWebActivity
import com.android.zhuishushenqi.module.task.ttdb.widget.TTDBDanmuView
import com.sollalix.zhuishushenqi.model.ttdb.RedRainBean
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity
import com.ixlefen.AdActivityTracker
import com.ixlefen.AppConfigUtil
import com.ixlefen.AppConstants
import com.ixlefen.AppHelper
import com.ixlefen.DialogManager
import com.ixlefen.EventParams
import com.ixlefen.GlobalConfig
import com.ixlefen.GoldCoinNewApiClient
import com.ixlefen.Logger4
import com.ixlefen.MainThreadRunner
import com.ixlefen.NetworkUtils4
import com.ixlefen.RxTransformers
import com.ixlefen.StatisticsTracker
import com.ixlefen.IntentFactory
import com.zhuishushenqi.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class TTDBRunLottery4Helper {

    /**
     * Replaced by renewExecutor on each scheduling call and shut down by cancelAll; a single
     * thread runs the delayed tasks.
     */
    private var scheduler: ScheduledExecutorService? = null
    /**
     * Today's remaining alert times in epoch ms, ascending; dispatchNext consumes them from the
     * head.
     */
    private var alertQueue: LinkedList<Long>? = null
    
    // 顶层页面监听部分
    private var showTask: Runnable? = null
    private var dismissTask: Runnable? = null
    /**
     * Created on first use on the main looper, so popups posted from the scheduler thread run on
     * the UI thread.
     */
    private var handler: Handler? = null
    /**
     * Hash of the activity that last received a popup; clearPendingTasks only removes callbacks
     * when that same activity calls it.
     */
    private var activityHash: Int = 0

    companion object {
        /**
         * The SYNCHRONIZED lazy builds exactly one helper, even if it is first requested from
         * several threads at once.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            TTDBRunLottery4Helper()
        }

        /**
         * The JvmName keeps the name getInstance for Java callers.
         */
        @JvmStatic
        @JvmName("getInstance")
        fun getHelper(): TTDBRunLottery4Helper {
            return instanceLazy.value
        }
    }

    private fun onActivityResumed(activity: Activity?) {
        if (activity != null) {
            // Recorded before showing, so a later clearPendingTasks from this activity matches.
            activityHash = activity.hashCode()
            showLotteryPopup()
        }
    }

    fun stop() {
        cancelAll()
    }

    /**
     * Called with an activity that is going away; callbacks are kept when a different activity was
     * the last popup target.
     */
    fun clearPendingTasks(act: Activity) {
        try {
            if (activityHash == act.hashCode()) {
                dismissTask?.let { handler?.removeCallbacks(it) }
                showTask?.let { handler?.removeCallbacks(it) }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * 调度正常的中奖红包雨定时任务
     */
    private fun scheduleLottery() {
        // Used after a failed or empty reply: without network the next try is the short retry,
        // otherwise it waits for midnight.
        if (!NetworkUtils4.isNetworkAvailable()) {
            scheduleRetry()
            return
        }
        scheduleDailyEnd()
    }

    /**
     * 调度请求中奖红包雨接口片刻
     */
    fun scheduleRetry() {
        scheduler = renewExecutor(scheduler)
        if (scheduler != null) {
            try {
                // The delay is 10 000 ms in debug builds and 300 000 ms (5 minutes) otherwise.
                scheduler?.schedule({ requestRedRain() },
                        if (GlobalConfig.getInstance().isDebug) (10L * 1000L) else (5L * 60L * 1000L),
                        TimeUnit.MILLISECONDS)
            } catch (ignore: Exception) {

            }
        }
    }

    /** A sign-in asks again whether the signed-in user has a lottery red rain. */
    fun onUserLogin() = requestRedRain()

    fun isEffectEnabled(): Boolean {
        val enableKey = "switch_ttdb_lottery_effect"
        // 链式调用：GlobalConfig.getInstance().context
        val strValue = AppConfigUtil.getConfig(GlobalConfig.getInstance().context, enableKey)
        // A missing or empty config value counts as on, so the effect stays enabled until the
        // switch holds something other than 1.
        return (TextUtils.isEmpty(strValue) || "1" == strValue)
    }

    fun requestRedRain() {
        // A logged-out user or a disabled switch cancels everything, including the midnight
        // re-check, so nothing runs until requestRedRain is called again.
        if (!AppHelper.isLogin() || !isEffectEnabled()) {
            stop()
            return
        }
        if (!NetworkUtils4.isNetworkAvailable()) {
            scheduleRetry()
            return
        }
        // Captured before the call so onSuccess can compare it with endTime.
        val startTime = System.currentTimeMillis()
        val deviceInfo = AppHelper.base64DeviceInfoForFls().trim()
        (GoldCoinNewApiClient.getInstance().api as GoldCoinNewApis)
                .getRedRain(deviceInfo, AppHelper.getToken()).compose(RxTransformers.ioToMain())
                .safeSubscribe(object : NormalSubscriber<RedRainBean?>() {
                    override fun onSuccess(redRainBean: RedRainBean?) {
                        val nowTime = System.currentTimeMillis()
                        // endTime is the coming midnight: 23:59:59 on the day the reply arrives,
                        // plus one second.
                        val endTime = parseTodayTime("23:59:59") + 1000
                        // The reply is handled when nowTime is not past endTime. If parseTodayTime
                        // failed, endTime is 1000 and the first test passes instead, so a bad date
                        // never causes a re-request.
                        if (startTime + 1 > endTime || nowTime <= endTime) {
                            if (redRainBean == null) {
                                scheduleLottery()
                            } else {
                                handleRedRainData(redRainBean)
                            }
                            return
                        }
                        // 请求跨过了当天结束时间，重新请求一次
                        requestRedRain()
                    }

                    // Any error falls back to a retry or the midnight re-check instead of giving
                    // up.
                    override fun onError(errorType: NormalSubscriber.ErrorType?, message: String?) {
                        // 为其安排重试逻辑
                        scheduleLottery()
                    }
                })
    }

    private fun handleRedRainData(redRainBean: RedRainBean?) {
        // Missing times, or a status other than enable, mean no alerts today; only the midnight
        // re-check is set.
        if (redRainBean?.data == null || redRainBean.data.startTime.isNullOrEmpty()) {
            // 设置下次定时任务
            scheduleDailyEnd()
        } else if ("enable" != redRainBean.data.status) {
            // 设置下次定时任务
            scheduleDailyEnd()
        } else {
            val nowTime = System.currentTimeMillis()
            // The queue is reused and cleared, so a repeated reply replaces the earlier times
            // instead of adding to them.
            if (alertQueue == null) {
                alertQueue = LinkedList<Long>()
            } else {
                alertQueue?.clear()
            }
            for (next in redRainBean.data.startTime) {
                if (next != null) {
                    val startTimeLong = parseTodayTime(next)
                    // Past times and unparsable ones (which become 0) are dropped; for example, at
                    // 11:00 the list 09:00, 14:00, 10:00 leaves only 14:00.
                    if (startTimeLong > nowTime) {
                        alertQueue?.add(startTimeLong)
                    }
                }
            }
            // Sorted ascending so poll always yields the next upcoming alert, whatever order the
            // server used.
            alertQueue?.sort()
            Logger4.logDebug("sjx", "alertQueues=$alertQueue")
            dispatchNext()
        }
    }

    /**
     * Returns the epoch ms of the given HH:mm:ss on the current local date, or 0 if the text does
     * not parse.
     */
    private fun parseTodayTime(times: String): Long {
        // 拼接当天日期后按 yy-MM-dd HH:mm:ss 解析
        return try {
            // New formatters are made on each call, using the default locale and time zone.
            val formatterDate = SimpleDateFormat("yy-MM-dd").format(Date())
            val formatterFull = SimpleDateFormat("yy-MM-dd HH:mm:ss")
            formatterFull.parse("$formatterDate $times").time
        } catch (e: ParseException) {
            e.printStackTrace()
            0L
        }
    }

    /**
     * Takes the earliest queued time and schedules it; a null queue, left when no enabled data has
     * ever arrived, does nothing.
     */
    private fun dispatchNext() {
        val queue = alertQueue
        if (queue != null) {
            val time = queue.poll()
            if (time != null) {
                scheduleAlert(time)
            } else {
                // 队列已空，设置每天定时任务
                scheduleDailyEnd()
            }
        }
    }

    /**
     * 设定聚醒时间点
     * @param startTime
     */
    fun scheduleAlert(startTime: Long) {
        // A time already passed, for example because the previous alert ran late, is skipped for
        // the next entry instead of firing at once.
        val delay = startTime - System.currentTimeMillis()
        if (delay <= 0L) {
            dispatchNext()
        } else {
            scheduler = renewExecutor(scheduler)
            if (scheduler != null) {
                try {
                    // Runs on the scheduler thread: the popup is posted to the main thread and the
                    // next queue entry is scheduled right away.
                    scheduler?.schedule({
                        // The top activity is looked up when the posted task runs, not when the
                        // alert is scheduled.
                        showTask = Runnable { onActivityResumed(AdActivityTracker.getInstance().activity) }
                        handler = handler ?: Handler(Looper.getMainLooper())
                        handler?.post(showTask!!)
                        dispatchNext()
                    }, delay, TimeUnit.MILLISECONDS)
                } catch (ignore: Exception) {

                }
            }
        }
    }

    /**
     * 如果到了夜间12点钟时，会触发这个新的任务，去请求计算是否有中奖活动，并再次调度中奖定时任务
     */
    fun scheduleDailyEnd() {
        // Delay to the coming midnight: at 23:00:00 it is 24:00:00 minus 23:00:00, which is 3 600
        // 000 ms. Debug builds aim at 20:30:30 plus one second instead.
        val delay = parseTodayTime(if (GlobalConfig.getInstance().isDebug) "20:30:30" else "23:59:59") +
                1000 - System.currentTimeMillis()
        // Once the target time has passed, nothing is scheduled, and no timer stays pending until
        // requestRedRain is called again.
        if (delay < 0L) return
        scheduler = renewExecutor(scheduler)
        if (scheduler != null) {
            try {
                scheduler?.schedule({ requestRedRain() }, delay, TimeUnit.MILLISECONDS)
            } catch (ignore: Exception) {

            }
        }
    }

    fun cancelAll() {
        // Clears the remaining alert times; shutdownNow then discards any waiting alert, retry or
        // midnight task.
        alertQueue?.clear()
        try {
            scheduler?.shutdownNow()
        } catch (ignore: Exception) {

        }
    }

    /**
     * Always returns a fresh executor; shutdownNow() on the old one discards its
     * already-queued delayed tasks.
     */
    fun renewExecutor(oldExecutor: ScheduledExecutorService?): ScheduledExecutorService {
        // Both branches build the same single-thread pool; the check only decides whether the old
        // one still needs shutting down.
        return if (oldExecutor != null && !oldExecutor.isTerminated && !oldExecutor.isShutdown) {
            try {
                oldExecutor.shutdownNow()
            } catch (ignore: Exception) {

            }
            Executors.newScheduledThreadPool(1)
        } else {
            Executors.newScheduledThreadPool(1)
        }
    }

    fun showLotteryPopup() {
        val topActivity = AdActivityTracker.getInstance().activity
        // Nothing is shown, and nothing is retried, when no activity is on top or it is finishing.
        if (topActivity == null || topActivity.isFinishing) {
            Logger4.logDebug("TTDBRunLottery4Helper", "showLotteryPopupView topActivity is null or isFinishing")
            return
        }
        // Inside the reader the notice is a TTDBDanmuView added over the window's decor view;
        // elsewhere it is a dimmed dialog.
        if (topActivity is ReaderNewActivity) {
            showDanmuView(topActivity)
        } else {
            showNormalPopup(topActivity)
        }
    }

    fun showDanmuView(activity: Activity) {
        val danmuView = TTDBDanmuView(activity)
        val window = activity.window
        val decorView = window.decorView as ViewGroup
        decorView.addView(danmuView)
        trackPageView("天天夺宝--红包雨弹窗", "阅读器内天天夺宝中奖弹幕")
    }

    fun showNormalPopup(activity: Activity) {
        val lotteryView = LayoutInflater.from(activity).inflate(R.layout.ttdb_lottery_popup_view_out_reader, null)
        val normalPopup = DialogManager.createDimDialog(
            activity,
            lotteryView,
            Gravity.CENTER,
            0.8f
        )
        // Tapping anywhere on the popup opens the red-rain page for period 1, closes the dialog
        // and records the click.
        lotteryView.setOnClickListener {
            openRedRainWeb(activity, "1")
            normalPopup.dismissQuietly()
            trackButtonClick("天天夺宝--红包雨弹窗", "非阅读器天天夺宝中奖弹窗", "点击")
        }
        normalPopup.displayDialog()
        // Closes the dialog after 3000 ms unless the user already closed it, since
        // DismissPopupRunnable checks isShowing first.
        MainThreadRunner.postDelayed(DismissPopupRunnable(normalPopup), 3000L)
        trackPageView("天天夺宝--红包雨弹窗", "非阅读器天天夺宝中奖弹窗")
    }

    fun openRedRainWeb(activity: Activity, periodStr: String?) {
        val isFlowAdd = (activity is ZssqWebActivity)
        val baseUrl = AppConstants.ttDuobaoUrl
        // With a period of 1, the URL becomes the base URL plus ?redRainPeriod=1; null opens the
        // base URL unchanged.
        val targetUrl = if (periodStr != null) "${baseUrl}?redRainPeriod=$periodStr" else baseUrl
        activity.startActivity(
            IntentFactory.createHeartModeWebIntent(
                activity,
                "天天夺宝",
                targetUrl
            )
        )
    }

    fun trackButtonClick(vararg btn_click_categorys: String) {
        // Spreads the given category strings, in order, into one click event built on fresh
        // EventParams.
        StatisticsTracker.trackButtonClickLevels(EventParams.obtain(), *btn_click_categorys)
    }

    fun trackPageView(vararg page_categorys: String) {
        // Same as trackButtonClick, but records a page-show event.
        StatisticsTracker.trackPageShowLevels(EventParams.obtain(), *page_categorys)
    }
}
