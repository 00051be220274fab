/*
 * Holds reading and listening task settings as strings and turns them into integer durations on
 * demand. getCountTime chooses the first or repeat task time. The two give-time methods cap a
 * per-grant amount by what remains of a daily maximum, using the running total supplied by the
 * caller.
 */
package com.talvavan.rewardnews.sdk.model

import com.ixlefen.CopyUtil
import java.io.Serializable

/**
 * 阅读任务信息
 */
class ViewTaskBean(
    /**
     * 阅读奖励激励，同时设置了firstViewTask和notFirstViewTask，那么优先notFirstViewTask，第一次命中firstViewTask，第二次notFirstViewTask
     */
    private val viewTask: String?,
    /**
     * 首次阅读奖励激励，存在就生效
     */
    private val firstViewTask: String?,
    /**
     * 非首次阅读，存在就生效
     */
    private val notFirstViewTask: String?,
    /**
     * 转动每个格子的单位，此处不需要关心，适配H5用的，传多少阅读时间，就下发米，H5需要转动多少圈，每圈停留多少时长，由此配置相见
     */
    private val rotationGemeUnit: String?,
    /**
     * 听听赠送时长
     */
    private val listenGiveTime: String?,
    /**
     * 听听赠送最高时长
     */
    private val listenGiveDayMaxTime: String?,
    /**
     * 阅读赠送时长
     */
    private val readGiveTime: String?,
    /**
     * 阅读赠送最高时长
     */
    private val readGiveDayMaxTime: String?
) : Serializable {

    companion object {
        private const val serialVersionUID = -11L
    }

    /**
     * 获取当前阅读时长
     * @param isFirst 是否首次接收阅读任务
     */
    fun getCountTime(isFirst: Boolean): Int {
        // Chooses firstViewTask or notFirstViewTask by isFirst, then parses it with 10 passed as
        // the default.
        val timeStr = if (isFirst) firstViewTask else notFirstViewTask
        return CopyUtil.intOrDefault(timeStr, 10)
    }

    /**
     * 获取听听可赠送时长
     * @param totalGiveTime:已经赠送时长
     */
    fun getListenGiveTime(totalGiveTime: Int): Int {
        val maxGive = CopyUtil.intOrDefault(listenGiveDayMaxTime, 0)
        // A daily max of 0 turns giving off, and a total already at or past the max also yields 0.
        if (maxGive == 0 || totalGiveTime >= maxGive) {
            return 0
        }
        val left = maxGive - totalGiveTime
        // Grants the smaller of the remaining allowance and listenGiveTime: with max 300, given
        // 250 and grant 60, the result is min(50, 60) = 50.
        return left.coerceAtMost(CopyUtil.intOrZero(listenGiveTime))
    }

    /**
     * 获取阅读可赠送时长
     * @param totalGiveTime:已经赠送时长
     */
    fun getReadGiveTime(totalGiveTime: Int): Int {
        val maxGive = CopyUtil.intOrDefault(readGiveDayMaxTime, 0)
        // Same capping as the listen case, using readGiveDayMaxTime and readGiveTime.
        if (maxGive == 0 || totalGiveTime >= maxGive) {
            return 0
        }
        val left = maxGive - totalGiveTime
        return left.coerceAtMost(CopyUtil.intOrZero(readGiveTime))
    }


    /**
     * 获取转动单位
     */
    val rotationUnit: Int
        get() {
            return CopyUtil.intOrDefault(rotationGemeUnit, 0)
        }

    /**
     * 阅读任务时长
     */
    val viewRewardTime: Int
        get() = CopyUtil.intOrDefault(viewTask, 0)
}
