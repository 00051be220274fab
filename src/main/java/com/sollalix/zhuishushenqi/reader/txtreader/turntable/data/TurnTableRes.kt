/*
 * Models a turntable response whose JSON keys are fixed by @SerializedName, so renaming a property
 * does not change the key it reads. It nests a UserPrizes object and the empty Activity beside the
 * lotteryTimes and phoneMaxChip integers.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.turntable.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.sollalix.zhuishushenqi.reader.txtreader.turntable.Activity

@Keep
data class TurnTableRes constructor(
        @SerializedName("activity")
        val activity: Activity,
        @SerializedName("lotteryTimes")
        val lotteryTimes: Int,
        @SerializedName("phoneMaxChip")
        val phoneMaxChip: Int,
        @SerializedName("userPrizes")
        val userPrizes: UserPrizes
)
