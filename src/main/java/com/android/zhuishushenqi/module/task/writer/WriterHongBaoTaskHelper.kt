/*
 * Manages one reader session's end-of-chapter reward task and decides whether its banner appears
 * on a page. init binds the reader activity and book, and fetchTaskList fills the task list on a
 * background coroutine. refreshBanner, through shouldShowBanner and createTask, turns that list
 * into at most one current WriterTask, preferring the transfer task over the red-packet task.
 * Showing is also gated by the time since the last show and the days since the last close. Tasks
 * call back here for book data, rewards, completion reports and page refreshes, and reset drops
 * all of it.
 */
package com.android.zhuishushenqi.module.task.writer

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.ishumei.smantifraud.SmAntiFraud
import com.sollalix.zhuishushenqi.api.ApiService
import com.sollalix.zhuishushenqi.model.virtualcoin.CompleteTaskRequestBean
import com.sollalix.zhuishushenqi.model.virtualcoin.RedPacketRewardsBean
import com.sollalix.zhuishushenqi.model.virtualcoin.TaskListBean
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderIntentBookInfo
import com.ixlefen.AccountManager
import com.ixlefen.AdClickUtils
import com.ixlefen.AppChannelManager
import com.ixlefen.ApiClientFactory
import com.ixlefen.CoroutineDispatchers
import com.ixlefen.CoroutineLauncher
import com.ixlefen.CoroutineScopeFactory
import com.ixlefen.DeviceInfo
import com.ixlefen.DimenUtil
import com.ixlefen.GifLoader
import com.ixlefen.GlobalConfig
import com.ixlefen.ImageLoadingAdapter
import com.ixlefen.LoginEvent
import com.ixlefen.TextPage
import com.ixlefen.WriterTask
import com.ixlefen.AppConfigUtil
import com.ixlefen.ReaderSwitches
import com.ixlefen.RedPacketApi
import com.ixlefen.SensorsAnalysisManager
import com.zhuishushenqi.R
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

object WriterHongBaoTaskHelper {
    private val api = ApiClientFactory.getRetrofit("http://goldcoin.example", true).create(
        RedPacketApi::class.java)
    /**
     * Network jobs run on the default dispatcher; the attached handler only prints uncaught
     * coroutine exceptions, so a failed request does not crash the app.
     */
    private val scope = CoroutineScopeFactory.createScope(
        CoroutineDispatchers.getDefault().plus(ExceptionLogger(CoroutineExceptionHandler.Key)))
    /**
     * Set only by init; the getters below throw if they are read before init has run.
     */
    private lateinit var mBookId: String
    private lateinit var mBookName: String
    private lateinit var mBookCoverUrl: String
    private var enabled = false
    /**
     * Written by the fetch coroutine and read through findTask, both under the lock on this
     * object's class.
     */
    private var tasks: Array<TaskListBean.DataBean>? = null
    /**
     * Held weakly so a closed reader activity can be collected; every user returns early once it
     * is gone.
     */
    private var activityRef: WeakReference<ReaderNewActivity>? = null
    /**
     * Weak cache of the loaded cover; if it has been collected or recycled, bindCover loads the
     * cover again.
     */
    private var coverBitmapRef: WeakReference<Bitmap>? = null
    /**
     * Stops bindCover from starting a second load while one is in flight; both loader callbacks
     * clear it.
     */
    private var loadingCover = false
    private var bannerHeight = 0
    /**
     * Last answer from shouldShowBanner, reused until the current task goes stale.
     */
    private var taskShown = false
    private var currentTask: WriterTask? = null
    private var minIntervalMillis = 0L
    private var closeIntervalDays = 0

    fun requestRedPacket(
        activity: Activity,
        callback: ((Int, RedPacketRewardsBean?) -> Unit)?,
    ) {
        // Does nothing when no task is current; the callback is then never invoked.
        currentTask?.requestReward(activity, callback)
    }

    /**
     * True once the days since the banner was last closed reach the configured close interval.
     */
    fun isCloseIntervalElapsed(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        val calendarNow = Calendar.getInstance()
        calendarNow.time = Date(currentTimeMillis)
        val currentDayOfYear = calendarNow[Calendar.DAY_OF_YEAR]
        val lastDismissTime = WriterTask.getLastCloseTime()
        val calendarDismiss = Calendar.getInstance()
        calendarDismiss.time = Date(lastDismissTime)
        val dismissDayOfYear = calendarDismiss[Calendar.DAY_OF_YEAR]
        AdClickUtils.logDebugIfEnabled(
            "[上次显示章末任务关闭时间=$lastDismissTime:$dismissDayOfYear][当前时间=$currentTimeMillis:$currentDayOfYear][最小间隔=$closeIntervalDays]",
            "WriterTask")
        // Whole dates are compared, years included. Dismissed on day 100 and now day 102 gives 2,
        // which with the default 3 days is not yet elapsed.
        return AdClickUtils.getDayDifference(lastDismissTime, currentTimeMillis) >= closeIntervalDays
    }

    /**
     * The absolute value means a stored show time later than now is measured by its distance too.
     * With the default of 900000 ms, a show 10 minutes ago gives 600000, so this returns false.
     */
    fun isTimeIntervalElapsed(): Boolean {
        val lastShowTime = WriterTask.getLastShowTime()
        val currentTimeMillis = System.currentTimeMillis()
        val timeDiff = Math.abs(currentTimeMillis - lastShowTime)
        AdClickUtils.logDebugIfEnabled(
            "[上次显示章末任务的时间=$lastShowTime][当前时间=$currentTimeMillis][时间间隔=$timeDiff][最小间隔=$minIntervalMillis]",
            "WriterTask")
        return timeDiff >= minIntervalMillis
    }

    /**
     * Ends the session: drops the activity, the cover, the task list and the current task. enabled
     * and the interval settings stay as they were until the next init.
     */
    fun reset() {
        coverBitmapRef?.clear()
        coverBitmapRef = null
        activityRef?.clear()
        activityRef = null
        tasks = null
        clearTask()
    }

    /**
     * After a login, the current task runs again against the live activity, if one is still held.
     */
    fun onEvent(event: LoginEvent) {
        if (!enabled) return
        val activity = activityRef?.get() ?: return
        currentTask?.runTask(activity)
    }

    /**
     * Must run before any banner work, since it sets the lateinit book fields and enabled.
     */
    fun init(readerNewActivity: ReaderNewActivity) {
        activityRef = WeakReference(readerNewActivity)
        val bookInfo: ReaderIntentBookInfo = readerNewActivity.bookInfo
        // Only books allowed free get the task; with enabled false the interval config is never
        // loaded, and both intervals stay 0.
        enabled = bookInfo.isAllowFree()
        mBookId = bookInfo.bookId
        mBookName = bookInfo.bookTitle
        // The cover URL is the static image base, then the book's cover path, then the "-coverxxl"
        // suffix.
        mBookCoverUrl = ApiService.staticsImageBase + bookInfo.coverUrl + "-coverxxl"
        // Minimum blank space a page needs for the banner; at a density of 2 this is 202 px.
        bannerHeight = DimenUtil.dp2px(101)
        AdClickUtils.logDebugIfEnabled("初始化数据[enabled=$enabled][cover=$mBookCoverUrl]", "WriterTask")
        if (enabled) loadIntervalConfig()
    }

    /**
     * Only a transfer task has a toast to reschedule; any other task type, or none, is ignored.
     */
    fun resumeTransfer() {
        if (!enabled) return
        val activity = activityRef?.get() ?: return
        val task = currentTask as? WriterTransferTask ?: return
        task.scheduleToast(activity)
    }

    /**
     * Restarting the reader view lays the pages out again, which calls refreshBanner again.
     */
    fun refreshPage() {
        val activity = activityRef?.get() ?: return
        try {
            AdClickUtils.logDebugIfEnabled("刷新当前页面", "WriterTask")
            activity.txtReaderView?.restart()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun onChapterChanged(chapterIndex: Int) {
        if (!enabled) return
        AdClickUtils.logDebugIfEnabled("切章[当前章节=$chapterIndex][上次章节=${getCurrentChapterIndex()}][$taskShown]",
            "WriterTask")
        val task = currentTask
        // The page is redrawn only when the task reports that its info changed and the page style
        // index is 2.
        if (task != null && task.updateTaskInfo(chapterIndex) && isLandscape()) refreshPage()
    }

    fun updateTaskStatus(status: Int) {
        AdClickUtils.logDebugIfEnabled("更新红包任务状态[status=$status]", "WriterTask")
        currentTask?.updateTaskStatus(status)
    }

    /**
     * Without a login token nothing is fetched and the old list stays in place.
     */
    fun fetchTaskList() {
        try {
            val token = AccountManager.getToken() ?: return
            CoroutineLauncher.startJobWithDefaults(this.scope, null, null) {
                val chl = AppChannelManager.getChannel()
                val v = GlobalConfig.getInstance().getVersionName()
                val app = v
                val result = api.getTasks(token, null, chl, null, 2005, app, "dl")
                AdClickUtils.logDebugIfEnabled("获取章末任务=${result?.ecode}", "WriterTask")
                // A failed or empty response sets the list to null, so createTask then offers
                // nothing.
                synchronized(WriterHongBaoTaskHelper.javaClass) {
                    val dataList = result?.data
                    tasks = dataList
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * A cached bitmap is used at once; otherwise one load starts and redraws the page when it
     * finishes.
     */
    fun bindCover(imageView: ImageView, url: String) {
        val bitmap = coverBitmapRef?.get()
        if (bitmap != null && !bitmap.isRecycled) {
            loadingCover = false
            imageView.setImageBitmap(bitmap)
            return
        }
        if (!loadingCover) {
            loadingCover = true
            loadCover(url) { loadedBitmap ->
                imageView.setImageBitmap(loadedBitmap)
                refreshPage()
            }
        }
    }

    /**
     * The transfer task is checked first and wins when both kinds are available.
     */
    fun createTask(): WriterTask? {
        val list = tasks
        if (list == null || list.isEmpty()) {
            AdClickUtils.logDebugIfEnabled("章末任务列表为空", "WriterTask")
            return null
        }
        val transferAvailable = isTransferTaskAvailable()
        if (transferAvailable) {
            AdClickUtils.logDebugIfEnabled("创建章末转账任务", "WriterTask")
            return WriterTransferTask(this)
        }
        if (!transferAvailable && isHongBaoTaskAvailable()) {
            AdClickUtils.logDebugIfEnabled("创建章末红包任务", "WriterTask")
            return WriterHongBaoTask(this)
        }
        AdClickUtils.logDebugIfEnabled("无章末任务", "WriterTask")
        return null
    }

    fun getActivity(): Activity? {
        return activityRef?.get()
    }

    /**
     * Returns true only when the banner is shown. Every path that shows the comment row instead
     * hides the banner, and the paths that find no room, a disabled book or a landscape reader, or
     * catch an exception, also drop the current task.
     */
    fun refreshBanner(
        activity: ReaderNewActivity,
        view: View,
        pageData: TextPage?,
        blankHeight: Int,
    ): Boolean {
        val banner = view.findViewById<WriterHongBaoBanner>(R.id.writer_hongbao_banner)
        val commentLayout = view.findViewById<View>(R.id.rcv_comment)
        val chapterIndex = pageData?.chapter?.chapterIndex ?: activity.chapterIndex
        AdClickUtils.logDebugIfEnabled("检查章末任务显示[当前章节=$chapterIndex][上次章节=${getCurrentChapterIndex()}]",
            "WriterTask")
        try {
            // With the page style index not 2, too little blank space hides the banner. For
            // example, 150 px against 202 px.
            if (blankHeight < bannerHeight && !isLandscape()) {
                banner?.setVisibility(View.GONE)
                commentLayout?.setVisibility(View.VISIBLE)
                AdClickUtils.logDebugIfEnabled(
                    "章末任务[当前页面空白高度=$blankHeight][红包高度=$bannerHeight][高度显示不了红包]", "WriterTask")
                clearTask()
                return false
            }
            // Here the landscape check is the reader switch, not the page style index used above.
            if (enabled && !ReaderSwitches.isLandscape()) {
                val shouldShow = shouldShowBanner(chapterIndex)
                if (shouldShow) {
                    AdClickUtils.logDebugIfEnabled("[${currentTask?.getTaskName()}]满足显示条件[当前章节=$chapterIndex]",
                        "WriterTask")
                    banner.setVisibility(View.VISIBLE)
                    commentLayout?.setVisibility(View.GONE)
                    (view.findViewById<View>(R.id.rec_book_container))?.setVisibility(View.GONE)
                    (view.findViewById<View>(R.id.tv_spread_link))?.setVisibility(View.GONE)
                    (view.findViewById<View>(R.id.tv_talk_enter))?.setVisibility(View.GONE)
                    val coverView = banner.coverView
                    bindCover(coverView, mBookCoverUrl)
                    currentTask?.showBanner(activity, banner, chapterIndex)
                    return true
                } else {
                    AdClickUtils.logDebugIfEnabled("[${currentTask?.getTaskName()}]不满足显示条件[当前章节=$chapterIndex]",
                        "WriterTask")
                    banner?.setVisibility(View.GONE)
                    commentLayout?.setVisibility(View.VISIBLE)
                    return false
                }
            }
            AdClickUtils.logDebugIfEnabled("章末任务[横屏不显示][是否是免费书=$enabled]", "WriterTask")
            banner?.setVisibility(View.GONE)
            commentLayout?.setVisibility(View.VISIBLE)
            clearTask()
            return false
        } catch (ex: Exception) {
            ex.printStackTrace()
            clearTask()
            AdClickUtils.logDebugIfEnabled("章末任务显示异常", "WriterTask")
            banner?.setVisibility(View.GONE)
            commentLayout?.setVisibility(View.VISIBLE)
            return false
        }
    }

    // Recreates the task when there is none or the current one is stale, honouring the show and close intervals.
    fun shouldShowBanner(chapterIndex: Int): Boolean {
        // A task that is not stale keeps the cached taskShown, and the intervals are not checked
        // again.
        val current = currentTask
        val isStale = current == null || current.isTaskStale(chapterIndex)
        if (isStale) {
            clearTask()
            // If either interval has not passed, no task is created, currentTask stays null and
            // taskShown becomes false.
            if (isTimeIntervalElapsed() && isCloseIntervalElapsed()) {
                val newTask = createTask()
                newTask?.startTask(chapterIndex)
                currentTask = newTask
            }
            val showFlag = currentTask
            taskShown = (showFlag?.isAvailable() ?: false)
        }
        return taskShown
    }

    fun dismissAndRefresh() {
        clearTask()
        refreshPage()
    }

    /**
     * The request is built on the calling thread, sent on the background scope, and its result
     * handled on the main thread.
     */
    fun completeTask(action: String, callback: ((Int, RedPacketRewardsBean?) -> Unit)?) {
        try {
            val token = AccountManager.getToken() ?: return
            val chl = AppChannelManager.getChannel()
            val deviceInfo = SensorsAnalysisManager.getDeviceInfoJson()?.toString()
            val v = GlobalConfig.getInstance().getVersionName()
            val pack = "com.sollalix.zhuishushenqi.newadfree2"
            val uid = DeviceInfo.getDeviceId()
            val request = CompleteTaskRequestBean(action, chl, null, deviceInfo, null, 2005, v,
                pack, null, uid)
            CoroutineLauncher.startJobWithDefaults(this.scope, null, null) {
                val result = api.completeTask(token, SmAntiFraud.getDeviceId(), request)
                AdClickUtils.logDebugIfEnabled("上报[$action]任务结果=${result?.ecode}", "WriterTask")
                CoroutineLauncher.runWithContext(CoroutineDispatchers.getMain()) {
                    if (result != null) {
                        val ecode = result.ecode
                        // Codes 0 and 50110 both reload the task list, so that done states are up
                        // to date for the next createTask.
                        if (ecode != null && ecode == 0) fetchTaskList()
                        else if (ecode != null && ecode == 50110) fetchTaskList()
                    }
                    // A null response reaches the callback as code -1 with no data.
                    callback?.invoke(result?.ecode ?: -1, result?.data)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun clearTask() {
        currentTask?.reset()
        currentTask = null
    }

    fun getCoverUrl(): String {
        return mBookCoverUrl
    }

    fun getBookId(): String {
        return mBookId
    }

    fun getBookName(): String {
        return mBookName
    }

    fun getCloseIntervalDays(): Int {
        return closeIntervalDays
    }

    /**
     * Returns the num of the first reward of type "gold" for that action, or 0 when the action or
     * such a reward is absent.
     */
    fun getGoldReward(action: String): Int {
        val task = findTask(action)
        val rewards = task?.rewardConfig
        if (rewards != null && rewards.isNotEmpty()) {
            for (reward in rewards) {
                if (reward != null && reward.type == "gold") return reward.num
            }
            return 0
        }
        return 0
    }

    fun getCurrentChapterIndex(): Int {
        // -101 is returned when no task is current.
        return currentTask?.let { it.getTaskChapterIndex() } ?: -101
    }

    /**
     * Returns the first entry whose action matches, or null when there is no list or no match.
     */
    fun findTask(action: String): TaskListBean.DataBean? {
        synchronized(WriterHongBaoTaskHelper.javaClass) {
            val list = tasks ?: return null
            for (task in list) {
                if (task?.action == action) return task
            }
            return null
        }
    }

    /**
     * Available only if both actions are listed and not done; an action missing from the list
     * counts as done.
     */
    fun isHongBaoTaskAvailable(): Boolean {
        val goldTaskDone = isTaskDone("rw-writer-gold")
        val videoTaskDone = isTaskDone("rw-chapter-video")
        return !goldTaskDone && !videoTaskDone
    }

    fun isTransferTaskAvailable(): Boolean {
        val transferTaskDone = isTaskDone("rw-writer-transfer")
        val transferVideoDone = isTaskDone("rw-chapter-video-transfer")
        return !transferTaskDone && !transferVideoDone
    }

    // Reads the minimum show interval (minutes) and the close interval (days) from config, with defaults.
    fun loadIntervalConfig() {
        // The default is 15 minutes. A config of "20" gives 1200000 ms, and a value that is not a
        // number keeps the default.
        var intervalMillis = 15 * 60 * 1000L
        val intervalStr = AppConfigUtil.getConfig(GlobalConfig.getInstance().getContext(),
            "reader_writer_hongbao_interval_minutes")
        if (!intervalStr.isNullOrEmpty()) {
            try {
                intervalMillis = intervalStr.toInt() * 60000L
            } catch (_: Exception) {
            }
        }
        minIntervalMillis = intervalMillis
        // The close interval is 3 days unless config holds a parsable integer.
        var closeDays = 3
        val closeDaysStr = AppConfigUtil.getConfig(GlobalConfig.getInstance().getContext(),
            "reader_writer_hongbao_close_interval_days")
        if (!closeDaysStr.isNullOrEmpty()) {
            try {
                closeDays = closeDaysStr.toInt()
            } catch (_: Exception) {
            }
        }
        closeIntervalDays = closeDays
    }

    fun isVideoTaskDone(): Boolean {
        return isTaskDone("rw-chapter-video")
    }

    fun isLandscape(): Boolean {
        // Page style index 2 is what this class treats as landscape.
        return ReaderSwitches.getPageStyleIndex() == 2
    }

    fun isTaskDone(action: String): Boolean {
        val task = findTask(action)
        // A missing task, or a null list, counts as done, which hides that task type.
        val isDone = task?.taskStatus ?: true
        AdClickUtils.logDebugIfEnabled("章末任务[$action]是否完成=$isDone", "WriterTask")
        return isDone
    }

    fun loadCover(url: String?, callback: ((Bitmap) -> Unit)?) {
        if (url.isNullOrEmpty() || url.isEmpty()) return
        val loader = GifLoader.getInstance()
        val rounded = DimenUtil.dp2px(8)
        // The second argument is 8dp converted to pixels.
        loader.loadImage(url, rounded, object : ImageLoadingAdapter() {
            override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
                AdClickUtils.logDebugIfEnabled("书籍封面加载成功", "WriterTask")
                loadingCover = false
                if (loadedImage != null) {
                    try {
                        // Only a live bitmap is cached and passed on; the old weak cache is
                        // cleared first.
                        if (!loadedImage.isRecycled()) {
                            coverBitmapRef?.clear()
                            coverBitmapRef = WeakReference(loadedImage)
                            callback?.invoke(loadedImage)
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }

            override fun onLoadingFailed(imageUri: String?, view: View?, failReason: Throwable?) {
                loadingCover = false
            }
        })
    }

    /**
     * Registered under the exception-handler key, so the scope uses it for uncaught exceptions.
     */
    private class ExceptionLogger(key: CoroutineContext.Key<*>) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }
}
