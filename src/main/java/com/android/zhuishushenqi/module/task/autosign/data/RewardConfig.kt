/*
 * Gson-mapped reward setting holding a type, a count and the text shown for it.
 */
package com.android.zhuishushenqi.module.task.autosign.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing these fields, which Gson fills by reflection.
 */
@Keep
data class RewardConfig(
    @SerializedName("type")
    val type: String,
    @SerializedName("num")
    val num: Int,
    @SerializedName("rewardText")
    val rewardText: String
)
