/*
 * getRequestJson writes ecpm, action, a fresh token and the current time into a JSON string for a
 * video-reward request.
 */
package com.sollalix.zhuishushenqi.model.virtualcoin

import com.google.gson.JsonObject
import com.ixlefen.CryptoUtils2

/**
 * 视频任务请求奖励实体.
 */
class FlsVideoRewardReqBean(
    val data: String?,
    val token: String?
){
    /**
     * Has the same four fields as the JSON, and the defaults are evaluated anew for each instance
     * built.
     */
    class DataBean(
        val ecpm: Double,
        val action: String?,
        val thirdToken: String? = CryptoUtils2.getToken(),
        val sendTime: Long = System.currentTimeMillis()
    )

    companion object {
        @JvmStatic
        fun getRequestJson(ecpm: Double, action: String?): String {
            val jsonObject = JsonObject()
            jsonObject.addProperty("ecpm", ecpm)
            jsonObject.addProperty("action", action)
            jsonObject.addProperty("thirdToken", CryptoUtils2.getToken())
            // The time is read at each call rather than cached.
            jsonObject.addProperty("sendTime", System.currentTimeMillis())
            return jsonObject.toString()
        }

    }
}
