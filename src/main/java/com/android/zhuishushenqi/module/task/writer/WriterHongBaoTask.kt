/*
 * Runs a reward task through three status values, 11, 12 and 13, using fields it shares with
 * WriterTask (taskInfo, closed, dialogShown, taskExposureIndex). showBanner binds the banner icon
 * and close button, and it tracks an exposure once per chapter. A click goes through
 * onEntranceClicked, which sends guests and tourists to login so that runTask can replay the click
 * later, or else goes straight to onTaskClicked. Status 11 completes the writer-gold step through
 * taskHelper and moves to 12. requestReward plays a rewarded ad whose reward callback completes
 * the video step and sets 13. Statuses 12 and 13, and 11 on success, open RedPacketActivity with a
 * packet built from both gold rewards.
 */
package com.android.zhuishushenqi.module.task.writer

import android.app.Activity
import android.view.View
import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity
import com.sollalix.zhuishushenqi.model.virtualcoin.RedPacketRewardsBean
import com.sollalix.zhuishushenqi.reader.redpacket.RedPacketActivity
import com.sollalix.zhuishushenqi.reader.redpacket.data.RedPacket
import com.ixlefen.AccountUtils
import com.ixlefen.AdCallbackHelper
import com.ixlefen.AccountManager
import com.ixlefen.AdClickUtils
import com.ixlefen.AdManager
import com.ixlefen.RewardAnalytics
import com.ixlefen.WriterTask
import com.zhuishushenqi.R
import java.util.Date
import kotlin.math.absoluteValue

class WriterHongBaoTask(taskHelper: WriterHongBaoTaskHelper) :
    WriterTask(taskHelper) {

    /**
     * Time in milliseconds of the last counted click; isClickCooldownPassed measures against it,
     * so analytics clicks that come less than a second apart are tracked once.
     */
    private var lastClickTime = 0L
    /**
     * Entrance of a click held back for login; an empty string means nothing is pending, which
     * runTask checks before replaying.
     */
    private var entranceType = ""

    fun onEntranceClicked(activity: Activity, entrance: String) {
        // A guest or tourist click is deferred: entrance and dialogShown are kept so runTask can
        // replay it once login finishes.
        if (!AccountManager.isLogin() || AccountUtils.isTourist()) {
            // 未登录或游客,跳转登录
            if (isClickCooldownPassed()) {
                // Tracking waits for the one-second gap, but the timestamp below is reset either
                // way, so rapid repeated taps keep suppressing tracking.
                RewardAnalytics.trackRewardClick(
                    entrance,
                    "未完成", "未完成"
                )
            }
            lastClickTime = System.currentTimeMillis()
            entranceType = entrance
            dialogShown = true
            activity.startActivity(ZssqLoginActivity.createIntent(activity))
        } else {
            // 登录用户,直接响应
            entranceType = ""
            onTaskClicked(activity, entrance)
        }
    }

    /**
     * Completes the video step on the server, and code 0 moves the task to 13. closed is cleared
     * after the answer whatever the code, which releases the requestReward guard.
     */
    private fun requestVideoReward(callback: ((Int, RedPacketRewardsBean?) -> Unit)?) {
        taskHelper.completeTask("rw-chapter-video") { code, bean ->
            if (code == 0) {
                updateTaskStatus(13)
            }
            callback?.invoke(code, bean)
            closed = false
        }
    }

    private fun isClickCooldownPassed(): Boolean {
        // absoluteValue also treats a clock that moved backwards as elapsed time; e.g. a last
        // click at 5000 ms and now 5600 gives 600, which is under the 1000 ms gap, so it returns
        // false.
        return (System.currentTimeMillis() - lastClickTime).absoluteValue >= 1000
    }

    /**
     * addClickEvent is false only for the replay from runTask, which then neither tracks the click
     * nor moves lastClickTime. Nothing happens when taskInfo is null, and a status outside 11–13
     * only logs.
     */
    private fun onTaskClicked(activity: Activity, entrance: String, addClickEvent: Boolean = true) {
        taskInfo?.apply {
            AdClickUtils.logWithTag("红包点击响应[$entrance][status=$status][addClick=$addClickEvent]", "WriterTask")
            when (status) {
                11 -> {
                    if (addClickEvent && isClickCooldownPassed()) {
                        RewardAnalytics.trackRewardClick(
                            entrance,
                            "未完成",
                            "未完成"
                        )
                    }
                    // The status becomes 12 whatever code comes back. Code 50110 then overrides it
                    // with 13, drops taskInfo and sets taskExposureIndex to -101. refreshPage runs
                    // for every code.
                    taskHelper.completeTask("rw-writer-gold") { code, _ ->
                        updateTaskStatus(12)
                        if (code == 0) {
                            startRedPacketActivity(activity, TASK_WRITER_FINISH)
                        } else if (code == 50110) {
                            // 错误码50110: 结束本次任务
                            updateTaskStatus(13)
                            taskInfo = null
                            taskExposureIndex = -101
                        }
                        taskHelper.refreshPage()
                    }
                }
                12 -> {
                    if (addClickEvent && isClickCooldownPassed()) {
                        RewardAnalytics.trackRewardClick(
                            entrance,
                            "完成",
                            "未完成"
                        )
                    }
                    startRedPacketActivity(activity, TASK_VIDEO_DOING)
                }
                13 -> {
                    if (addClickEvent && isClickCooldownPassed()) {
                        RewardAnalytics.trackRewardClick(
                            entrance,
                            "完成",
                            "完成"
                        )
                    }
                    startRedPacketActivity(activity, TASK_FINISH)
                }
            }
            if (addClickEvent) {
                // 外部点击重置点击时间
                lastClickTime = System.currentTimeMillis()
            }
        }
    }

    /**
     * Both rewards are read from taskHelper by step key each time the activity is opened. type is
     * one of the companion constants chosen by onTaskClicked.
     */
    private fun startRedPacketActivity(activity: Activity, type: Int) {
        val videoReward = taskHelper.getGoldReward("rw-chapter-video")
        val writerReward = taskHelper.getGoldReward("rw-writer-gold")
        val packet = RedPacket(
            type,
            taskHelper.getBookName(),
            taskHelper.getCoverUrl(),
            writerReward,
            videoReward,
            RewardAnalytics.formatTime(Date())
        )
        activity.startActivity(RedPacketActivity.createIntent(activity, packet))
    }

    override fun showBanner(activity: Activity, hongBaoBanner: WriterHongBaoBanner, index: Int) {
        autoClosed = true
        val hongBaoView = hongBaoBanner.statusView
        // The enabled icon shows only while the status is 11; a null taskInfo falls back to the
        // disabled icon.
        hongBaoView.setImageResource(
            if (taskInfo?.status == 11) R.drawable.ic_writer_hongbao_enable
            else R.drawable.ic_writer_hongbao_disable
        )
        hongBaoView.setOnClickListener {
            onEntranceClicked(activity, "章末红包")
        }
        hongBaoBanner.closeView.setOnClickListener {
            showCloseDialog(
                activity, "关闭后${taskHelper.getCloseIntervalDays()}天内\n" +
                        "无法收到金币红包"
            )
        }
        hongBaoBanner.copywritingView?.visibility = View.GONE
        taskInfo?.apply {
            AdClickUtils.log("章末红包[chapterIndex=$chapterIndex][taskExposureIndex=$taskExposureIndex]")
            // taskExposureIndex holds the last chapter counted, so binding the same chapter's
            // banner again does not track a second exposure or move the stored exposure time.
            if (chapterIndex != taskExposureIndex) {
                taskExposureIndex = chapterIndex
                RewardAnalytics.trackRewardExposure("章末红包")
                // 记录曝光时间
                WriterTask.setLastExposureTime(System.currentTimeMillis())
            }
        }
    }

    /**
     * Replays a click deferred by onEntranceClicked only when both the entrance and dialogShown
     * are set. Both are cleared, so a second call does nothing.
     */
    override fun runTask(activity: Activity) {
        AdClickUtils.logWithTag("章末红包登录成功[$entranceType][$dialogShown]", "WriterTask")
        if (entranceType.isNotEmpty() && dialogShown) {
            dialogShown = false
            onTaskClicked(activity, entranceType, false)
            entranceType = ""
        }
    }

    override fun isAvailable(): Boolean {
        return taskHelper.isHongBaoTaskAvailable()
    }

    override fun requestReward(
        activity: Activity,
        callback: ((Int, RedPacketRewardsBean?) -> Unit)?
    ) {
        // closed guards against re-entry. It is set before the ad request and cleared by
        // play-complete, fail, reset or the video-reward answer, so a call while an ad is pending
        // returns at once.
        if (closed) {
            return
        }
        closed = true
        RewardAnalytics.trackAdVideoClick("章末红包")
        // The chapter argument is chapterIndex plus one; with no taskInfo it is 0 + 1 = 1.
        AdManager.getInstance().requestAd(
            activity, "dl_adr_rewardvideo_writergold",
            taskHelper.getBookId(), (taskInfo?.chapterIndex ?: 0) + 1,
            object : AdManager.RewardAdListener {
                override fun onReceiveReward() {
                    AdClickUtils.logWithTag("onReceiveReward", "WriterTask")
                    requestVideoReward(callback)
                }

                override fun onPlayComplete() {
                    AdClickUtils.logWithTag("onPlayComplete", "WriterTask")
                    closed = false
                }

                override fun onFail(errorCode: Int, errorMsg: String?, errorSource: String?) {
                    AdClickUtils.logWithTag("onFail[errorCode=$errorCode][errorMsg=$errorMsg][errorSource=$errorSource]", "WriterTask")
                    closed = false
                }

                override fun onReset() {
                    AdClickUtils.logWithTag("onReset", "WriterTask")
                    closed = false
                }

                override fun onLoaded() {
                    AdCallbackHelper.onRewardCleared(this)
                }

                override fun onToastFailed() {
                    AdCallbackHelper.warnRewardUnavailable(this)
                }
            }
        )
    }

    override fun getTaskName(): String {
        return "章末红包"
    }

    companion object {
        /**
         * RedPacket types: 1 is sent after a successful writer-gold completion from status 11, 2
         * for status 12, and 3 for status 13.
         */
        private const val TASK_WRITER_FINISH = 1
        private const val TASK_VIDEO_DOING = 2
        private const val TASK_FINISH = 3
    }
}
