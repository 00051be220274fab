/*
 * Holds an optional array of tasks plus an ecode and readTime; every field is read-only, so
 * changes need a new instance.
 */
package com.sollalix.zhuishushenqi.model.virtualcoin

class TaskListBean(
    val data: Array<DataBean>?,
    val ecode: Int,
    val readTime: Long
) {
    /**
     * Each task carries display texts, a jump target, status flags and optional RewardConfig
     * entries; jumpUrl is typed Any?, so callers must check its runtime type.
     */
    class DataBean(
        val action: String?,
        val buttonText: String?,
        val jumpType: String?,
        val jumpUrl: Any?,
        val rewardConfig: Array<RewardConfig>?,
        val subTitle: String?,
        val taskName: String?,
        val taskStatus: Boolean,
        val taskTitle: String?,
        val times: Int?,
        val triggerType: String?,
        val type: String?,
        val adapter: String?,
        val _id: String?,
        val received: Boolean
    )
    /**
     * Only num is non-null here; the other reward fields may be absent.
     */
    class RewardConfig(val effectiveDay: Int?,val num: Int,val rewardText: String?,val type: String?
    )
}
