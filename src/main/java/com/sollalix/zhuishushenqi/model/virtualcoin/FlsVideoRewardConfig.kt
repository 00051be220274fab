/*
 * Tracks video-reward progress by counting completed group and single records against
 * allVideoAdNum.
 */
package com.sollalix.zhuishushenqi.model.virtualcoin

class FlsVideoRewardConfig(
    val allVideoAdNum: Int,
    val groupNum: Int,
    val groupRewardGold: Int,
    val completeGroup: Array<DataBean>? = null,
    val completeSingle: Array<DataBean>? = null
) {

    class DataBean(
        val _id: String?,
        val gold: Int,
        val action: String?,
        val deviceId: String?,
        val userId: String?
    )

    /**
     * Missing arrays count as zero; e.g. allVideoAdNum 5 with 3 group and 2 single records gives 5
     * >= 5, so it is completed.
     */
    val isTaskCompleted get() =
        (completeGroup?.size ?: 0) + (completeSingle?.size ?: 0) >= allVideoAdNum

    fun getCompleteGroupSize() = completeGroup?.size ?: 0
    fun getCompletedSingleSize() = completeSingle?.size ?: 0
}
