/*
 * Base class for writer red-packet tasks in the reader. It tracks one task per chapter, the toast
 * controller on screen and a close dialog, while subclasses decide availability, run the task,
 * request rewards and show the banner. updateTaskInfo is the entry point on a chapter change and
 * restarts the task through startTask whenever isTaskStale says so. Close and last-show timestamps
 * live in session preferences and are shared by every instance through the companion.
 */
package com.ixlefen

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.android.zhuishushenqi.module.task.writer.WriterHongBaoBanner
import com.ixlefen.DialogManager.DialogHandle
import com.android.zhuishushenqi.module.task.writer.WriterHongBaoTaskHelper
import com.android.zhuishushenqi.module.task.writer.WriterTaskCloseView
import com.sollalix.zhuishushenqi.model.virtualcoin.RedPacketRewardsBean

/**
 * 写手有红包抽象任务类
 */
abstract class WriterTask(val taskHelper: WriterHongBaoTaskHelper) {
    // 是否手动关闭了弹窗
    var closed = false

    // 显示的弹窗
    var dialog: WriterToastController? = null

    // 本轮任务配置信息
    var taskInfo: TaskInfo? = null

    // 是否已经显示
    var dialogShown: Boolean = false

    // 是否自动关闭了红包弹窗
    var autoClosed: Boolean = false

    // 已处理任务所在的章节
    var status: Int = -101

    /**
     * Another name for status. Writing the current chapter here is what makes isTaskStale return
     * false for that chapter.
     */
    var taskExposureIndex: Int
        get() = status
        set(value) {
            status = value
        }

    // 任务信息
    data class TaskInfo(
        val chapterIndex: Int,
        var status: Int,
    )

    /**
     * Both timestamps read 0 if they have never been written.
     */
    companion object {

        // 关闭任务弹窗的时间戳
        val closeTimestamp: Long
            get() = PreferenceManager2.getSessionPrefs()
                .getLong("reader_writer_hongbao_close_timestamp", 0L)

        // 上次显示章末红包的时间
        val bottomHongbaoTimestamp: Long
            get() = PreferenceManager2.getSessionPrefs()
                .getLong("reader_chapter_bottom_hongbao_last_timestamp", 0L)

        // 更新关闭任务弹窗时间戳
        fun setCloseTimestamp(value: Long) {
            PreferenceManager2.getSessionPrefs()
                .putLong("reader_writer_hongbao_close_timestamp", value)
        }

        // 更新上次显示章末红包时间
        fun setBottomHongbaoTimestamp(value: Long) {
            PreferenceManager2.getSessionPrefs()
                .putLong("reader_chapter_bottom_hongbao_last_timestamp", value)
        }

        fun setLastExposureTime(value: Long) = setBottomHongbaoTimestamp(value)

        fun getLastCloseTime(): Long = closeTimestamp

        fun getLastShowTime(): Long = bottomHongbaoTimestamp
    }

    /**
     * Same write as setLastExposureTime, but reachable from an instance.
     */
    fun recordShowTime(value: Long) = setBottomHongbaoTimestamp(value)

    // 判断任务是否可用
    abstract fun isAvailable(): Boolean

    abstract fun getTaskName(): String

    // 重置task
    fun reset() = release()

    /**
     * Clears the toast and task info but keeps closed, status, dialogShown and autoClosed, so a
     * released task keeps its close and exposure marks.
     */
    open fun release() {
        dialog?.removeToast()
        dialog = null
        taskInfo = null
    }

    /**
     * 执行任务
     */
    abstract fun runTask(activity: Activity)

    // 领取奖励
    abstract fun requestReward(activity: Activity, callback: ((Int, RedPacketRewardsBean?) -> Unit)?)

    // 显示悬浮窗
    abstract fun showBanner(activity: Activity, banner: WriterHongBaoBanner, index: Int)

    // 获取任务所处的章节
    fun getTaskChapterIndex(): Int = taskInfo?.chapterIndex ?: -101

    /**
     * A new task gets taskInfo status 11 and resets status to -101. It therefore counts as stale
     * until an exposure is recorded for the chapter.
     */
    fun startTask(chapterIndex: Int) {
        this.taskInfo = TaskInfo(chapterIndex, 11)
        this.status = -101
        this.closed = false
    }

    /**
     * 任务已陈旧，新的章节提供新任务
     */
    fun isTaskStale(chapterIndex: Int): Boolean {
        // Stale when there is no task, when the task belongs to another chapter, or when no
        // exposure was recorded for this chapter. For example, after startTask(5), isTaskStale(5)
        // stays true until status becomes 5, while isTaskStale(6) is true regardless.
        return taskInfo == null || taskInfo?.chapterIndex != chapterIndex || status != chapterIndex
    }

    // 显示点击【关闭任务】自定义弹窗
    fun showCloseDialog(
        activity: Activity,
        content: CharSequence,
    ) {
        // Any failure while building or showing the dialog is printed and swallowed, and no close
        // dialog appears.
        try {
            val closeView = WriterTaskCloseView(activity)
            val dialog = WriterTaskDialog(activity, closeView, activity, closeView)
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()

            // The text is set after show, on the same view the dialog displays.
            closeView.mDialogContentView.text = content

            // 手动关闭当前弹窗
            closeView.mDialogCloseView.setOnClickListener(DismissClickListener(dialog))

            // 确认关闭任务
            closeView.mConfirmCloseBtn.setOnClickListener {
                // Confirming records the close time in session preferences, reports the close, and
                // asks the helper to dismiss and refresh.
                dialog.dismiss()

                // 标记关闭任务时间戳
                setCloseTimestamp(System.currentTimeMillis())

                // 埋点跟踪 点击【关闭】按钮
                RewardAnalytics.trackRewardClosed("关闭", true)

                taskHelper.dismissAndRefresh()
            }

            // 继续浏览红包任务
            closeView.mKeepShowBtn.setOnClickListener(CancelClickListener(dialog))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 处理任务变更
    fun updateTaskInfo(chapterIndex: Int): Boolean {
        // 输出提示信息
        AdClickUtils.logDebugIfEnabled("更新作者任务信息[chapterIndex=$chapterIndex][taskChapterIndex=${taskInfo?.chapterIndex}]", "WriterTask")

        // Returns true only when the task was restarted for this chapter.
        if (isTaskStale(chapterIndex)) {
            // 创建新任务
            startTask(chapterIndex)
            return true
        }

        return false
    }

    // 更新任务状态
    fun updateTaskStatus(taskStatus: Int) {
        taskInfo?.status = taskStatus
    }

    // 写手任务关闭弹窗
    class WriterTaskDialog(
        private val activity: Activity,
        private val view: WriterTaskCloseView,
        context: Context,
        view1: View,
    ) : DialogHandle(context, view1) {

        override fun applyWindowConfig() {
            getWindow()?.let { window ->
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window.setLayout(
                    DimenUtil.dpToPx(280),
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
                window.setGravity(Gravity.CENTER)
                // 280dp wide and as tall as its content, centered, with the rest of the screen
                // dimmed by half.
                window.setDimAmount(0.5f) //设置弹出框窗体以外区域的透明度
            }
        }
    }

    // 手动关闭当前弹窗
    class DismissClickListener(private val dialog: WriterTaskDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.dismiss()
        }
    }

    // 取消当前关闭事件 继续浏览
    class CancelClickListener(private val dialog: WriterTaskDialog) : View.OnClickListener {
        /**
         * Dismisses the dialog and reports that the user chose not to close the task.
         */
        override fun onClick(v: View?) {
            dialog.dismiss()
            // 埋点跟踪 点击【关闭】按钮
            RewardAnalytics.trackRewardClosed("关闭", false)
        }
    }

}
