/*
 * Builds the request for a gold reward: the companion functions serialize reward fields into a
 * JSON string with Gson, a string that fits the outer bean's data field beside a token.
 */
package com.sollalix.zhuishushenqi.model.virtualcoin

import com.google.gson.JsonObject

class RewardGoldReqBean(
    val data: String,
    val token: String
) {
    /**
     * Default arguments plus JvmOverloads let Java callers omit position and sendTime; sendTime is
     * taken when each instance is built.
     */
    class Data @JvmOverloads constructor(
        val action: String,
        val gold: Int,
        val thirdToken: String?,
        val position: String = "selfIncentiveFeedAds",
        val sendTime: Long = System.currentTimeMillis()
    )
    companion object {
        /**
         * 奖励金币
         * gold 奖励金币值
         * isHardAdReward 是否为硬广奖励，默认为 false
         * thirdToken 可选参数，默认为空串
         */
        @JvmStatic
        fun getJsonData(action: String, gold: Int, isHardAdReward: Boolean = false, thirdToken: String? = ""): String {
            // A fresh object per call means sendTime reflects the moment of the call; position is
            // always selfIncentiveFeedAds.
            val data = JsonObject()
            data.addProperty("action", action)
            data.addProperty("gold", gold)
            data.addProperty("thirdToken", thirdToken)
            data.addProperty("position", "selfIncentiveFeedAds")
            data.addProperty("sendTime", System.currentTimeMillis())
            data.addProperty("isHardAdReward", isHardAdReward)
            return data.toString()
        }

        /**
         * Same fields as getJsonData, but position is welfareSelfIncentiveFeedAds and
         * isHardAdReward is fixed to false.
         */
        @JvmStatic
        fun getFlsJsonData(action: String, gold: Int, thirdToken: String? = ""): String {
            val data = JsonObject()
            data.addProperty("action", action)
            data.addProperty("gold", gold)
            data.addProperty("thirdToken", thirdToken)
            data.addProperty("position", "welfareSelfIncentiveFeedAds")
            data.addProperty("sendTime", System.currentTimeMillis())
            data.addProperty("isHardAdReward", false)
            return data.toString()
        }

    }
}
