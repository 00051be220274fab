/*
 * Maps the user's prize counts from JSON by @SerializedName: lottery tickets, gold, phones and the
 * two phone-chip tallies. TurnTableRes nests it as userPrizes.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.turntable.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class UserPrizes constructor(
        @SerializedName("lotteryTicketNums")
        val lotteryTicketNums: Int,
        @SerializedName("prizeGold")
        val prizeGold: Int,
        @SerializedName("prizePhone")
        val prizePhone: Int,
        @SerializedName("prizePhoneChipApple")
        val prizePhoneChipApple: Int,
        @SerializedName("prizePhoneChipHuawei")
        val prizePhoneChipHuawei: Int
)
