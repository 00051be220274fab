/*
 * Holds one task record as Gson parses it from JSON, with no logic of its own. Each property is
 * bound to a JSON key through @SerializedName, so the key name, not the Kotlin name, decides the
 * match; id is the only one whose key differs, "_id". Nested objects and lists map into Position,
 * Channel, Version and RewardConfig values. Times such as startTime and endTime, and action and
 * targetUrl, stay raw strings here, so any parsing is left to the code that reads them.
 */
package com.android.zhuishushenqi.module.task.autosign.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Task(
    // _id
    @SerializedName("_id") val id: String,
    // 任务id
    @SerializedName("taskId") val taskId: String,
    @SerializedName("taskName") val taskName: String,
    @SerializedName("title") val title: String,
    @SerializedName("taskVersion") val taskVersion: Int,
    // 小标题
    @SerializedName("subTitle") val subTitle: String,
    // 按钮文案
    @SerializedName("buttonText") val buttonText: String,
    // 奖励文案
    @SerializedName("rewardText") val rewardText: String,
    // 任务的动作
    @SerializedName("action") val action: String,
    // app名
    @SerializedName("appName") val appName: String,
    // 平台
    @SerializedName("platform") val platform: String,
    @SerializedName("position") val position: List<Position>,
    @SerializedName("type") val type: String,
    // 周期类型
    @SerializedName("period") val period: String,
    @SerializedName("userType") val userType: String,
    @SerializedName("userTypeDay") val userTypeDay: Int,
    @SerializedName("channel") val channel: Channel,
    @SerializedName("version") val version: Version,
    // 间隔
    @SerializedName("interval") val interval: Int,
    // 次数
    @SerializedName("times") val times: Int,
    @SerializedName("rewardConfig") val rewardConfig: List<RewardConfig>,
    @SerializedName("triggerType") val triggerType: String,
    @SerializedName("enabled") val enabled: Boolean,
    // 可领取开始时间
    @SerializedName("startTime") val startTime: String,
    // 可领取结束时间
    @SerializedName("endTime") val endTime: String,
    @SerializedName("adapter") val adapter: String,
    // 任务相关的书籍Id
    @SerializedName("specialBook") val specialBook: String,
    @SerializedName("targetUrl") val targetUrl: String,
    @SerializedName("isDefer") val isDefer: Boolean,
    @SerializedName("isShow") val isShow: Boolean,
    // 状态
    @SerializedName("taskStatus") val taskStatus: Boolean,
    // 已完成次
    @SerializedName("completed") val completed: Int,
    // 冷却时间
    @SerializedName("countdown") val countdown: Int,
    @SerializedName("received") val received: Boolean
)
