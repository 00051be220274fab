/*
 * Builds the reactive requests for the coin-task endpoints, each starting from the current access
 * token and the shared API client. Every method returns null instead of a Flowable when there is
 * no access token, so callers must check for null before subscribing.
 */
package com.ixlefen

import com.android.zhuishushenqi.httpcore.api.coin.GoldCoinNewApis
import com.google.gson.JsonObject
import com.ishumei.smantifraud.SmAntiFraud
import com.sollalix.zhuishushenqi.model.virtualcoin.AccountProfileBean
import com.sollalix.zhuishushenqi.model.virtualcoin.ReadGoldTaskBean
import com.sollalix.zhuishushenqi.model.virtualcoin.ReadTimeBean
import com.sollalix.zhuishushenqi.model.virtualcoin.TaskListBean
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

object GoldCoinTaskRequester {

    val accountProfile: Flowable<AccountProfileBean>?
        get() {
            val accessToken = AccountManager.getAccessToken() ?: return null
            val apis = GoldCoinNewApiClient.getInstance().api as GoldCoinNewApis
            return apis.getAccountProfile(AppChannelManager.getChannel(), accessToken)
                .compose(RxTransformers.applySchedulers())
        }

    fun getTaskList(type: String?): Flowable<TaskListBean>? {
        val accessToken = AccountManager.getAccessToken() ?: return null
        val apis = GoldCoinNewApiClient.getInstance().api as GoldCoinNewApis
        // This request only moves subscription onto the io scheduler and applies no observe
        // scheduler, unlike the others, which use applySchedulers.
        return apis.getTaskList(accessToken, type, AppChannelManager.getChannel(), null, 2001,
            GlobalConfig.getInstance().versionName, "dl")
            .subscribeOn(Schedulers.io())
    }

    fun getReadGoldTask(): Flowable<ReadGoldTaskBean>? {
        val accessToken = AccountManager.getAccessToken() ?: return null
        val apis = GoldCoinNewApiClient.getInstance().api as GoldCoinNewApis
        return apis.getReadGold(accessToken, AccountManager.getUserId(), "122", "1")
            .compose(RxTransformers.applySchedulers())
    }

    fun postReadTime2(time: Int, bookId: String?, action: String?): Flowable<ReadTimeBean>? {
        val accessToken = AccountManager.getAccessToken() ?: return null
        // The payload is assembled as JSON, serialized and encrypted, and the encrypted string is
        // what gets sent. The timestamp is taken when this method runs.
        val jsonObject = JsonObject().apply {
            addProperty("tk", accessToken)
            addProperty("t", time)
            addProperty("ts", System.currentTimeMillis())
            addProperty("g", "dl")
            addProperty("sm", SmAntiFraud.getDeviceId())
            addProperty("tht", TokenHelper.getToken())
            addProperty("bId", bookId)
            addProperty("tv", 2001)
            // A null device-info JSON stores a JSON null under extData. action is added only when
            // non-null, so otherwise the key is absent.
            addProperty("extData", SensorsAnalysisManager.getDeviceInfoJson()?.toString())
            action?.let { addProperty("action", it) }
        }
        val plainData = jsonObject.toString()
        val encryptedData = CryptoUtil.encrypt(plainData)
        // Only the encrypted string is logged, never the plain payload.
        Logger4.logInfo("TaskRequestHelper", "postReadTime data=$encryptedData")
        val apis = GoldCoinNewApiClient.getInstance().api as GoldCoinNewApis
        return apis.postReadTime(encryptedData, TokenHelper.getToken()).compose(RxTransformers.applySchedulers())
    }
}
