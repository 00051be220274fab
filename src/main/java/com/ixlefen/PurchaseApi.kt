/*
 * Declares Retrofit endpoints that buy chapter keys or fetch keys already bought. Each one is a
 * suspend call that returns the parsed response body, so an HTTP failure surfaces as an exception
 * in the calling coroutine. POST endpoints are form-encoded and carry @Field values. GET endpoints
 * use the query string, and purchaseAdvertKey also puts bookId and chapIndex into the path, with
 * leftOrders empty by default. All eight calls send the third-token header from
 * DeviceInfo.getToken(), and all except purchaseFreeKey also send a token from getToken(). A
 * caller must supply only the parameters that have no default.
 */
package com.ixlefen

import com.android.zhuishushenqi.module.audio.chapter.util.getAppVersionName
import com.android.zhuishushenqi.module.audio.chapter.util.getToken
import com.sollalix.zhuishushenqi.model.AdvertBuyKeyBean
import com.sollalix.zhuishushenqi.model.BatchPayResponse
import com.sollalix.zhuishushenqi.model.ChapterKeysRoot
import com.sollalix.zhuishushenqi.model.PurchaseChapterResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Default arguments are a Kotlin feature and are evaluated on every call. So getToken(),
 * DeviceInfo.getToken(), the channel getters, getAppVersionName() and FeatureSwitch.isRewardMode()
 * are read at call time, and an explicit argument replaces the default entirely. In
 * purchaseChapKey, rm becomes "1" when reward mode is on and "0" otherwise, and order is sent as
 * an Int. The batch calls instead take a String named order in Kotlin that goes out as startSeqId.
 */
interface PurchaseApi {

    /**
     * 获取章节密钥
     */
    @POST("/purchase/crypto/v2/buy")
    @FormUrlEncoded
    suspend fun purchaseChapKey(@Field("bookId") bookId: String,
                                @Field("order") order: Int,
                                @Field("extData") extData: String = "",
                                @Field("type") type: String = "auto",
                                @Field("token") token: String = getToken(),
                                @Field("platform") platform: String = "android",
                                @Field("deliveryChannel") deliveryChannel: String = SensorsAnalysisManager.getChannelName(),
                                @Field("channelId") channelId: String = SensorsAnalysisManager.getChannelId(),
                                @Field("productLine") productLine: String = "6",
                                @Field("isIos") isIos: String = "false",
                                @Field("contentType") contentType: String = "txt",
                                @Field("appVersion") appVersion: String = getAppVersionName(),
                                @Field("rm") rm: String = if (FeatureSwitch.isRewardMode()) "1" else "0",
                                @Field("version") version: String = "3",
                                @Header("third-token") tToken: String = DeviceInfo.getToken()

    ): PurchaseChapterResult


    /**
     * Sends bookId, startSeqId, chapterNum and cp as strings and decodes a BatchPayResponse rather
     * than the PurchaseChapterResult that purchaseChapKey returns.
     */
    @POST("/purchase/crypto/freeBuy")
    @FormUrlEncoded
    suspend fun purchaseNewUserKey(@Field("bookId") bookId: String,
                                   @Field("startSeqId") order: String,
                                   @Field("chapterNum") chapterNum: String,
                                   @Field("cp") cp: String,
                                   @Field("token") token: String = getToken(),
                                   @Header("third-token") tToken: String = DeviceInfo.getToken(),
                                   @Field("productLine") productLine: String = "6"
    ): BatchPayResponse


    /**
     * The counterpart of purchaseBoughtKey under the monthly path: both send only bookId and the
     * token in the query and decode a ChapterKeysRoot.
     */
    @GET("/purchase/crypto/v2/monthly/book/chapters/bought")
    suspend fun purchaseVIPBoughtKey(@Query("bookId") bookId: String,
                                     @Query("token") token: String = getToken(),
                                     @Header("third-token") tToken: String = DeviceInfo.getToken()): ChapterKeysRoot

    /**
     * 获取广告的章节密钥
     */

    @GET("/book/crypto/{bookId}/chapters/{chapIndex}/key")
    suspend fun purchaseAdvertKey(
        @Path("bookId") bookId: String,
        @Path("chapIndex") chapIndex: String,
        @Query("orderType") orderType: String,
        @Query("leftOrders") leftOrders: String = "",
        @Query("version") version: String = "v2",
        @Query("token") token: String = getToken(),
        @Query("platform") platform: String = "android",
        @Query("appName") appName: String = "minenoFree",
        @Query("productLine") productLine: String = "6",
        @Header("third-token") tToken: String = DeviceInfo.getToken()): AdvertBuyKeyBean

    /**
     * 获取已购买密钥
     */
    @GET("/purchase/crypto/v2/book/chapters/bought")
    suspend fun purchaseBoughtKey(@Query("bookId") bookId: String,
                                  @Query("token") token: String = getToken(),
                                  @Header("third-token") tToken: String = DeviceInfo.getToken()): ChapterKeysRoot


    /**
     * 购买免看章节
     */
    @POST("/purchase/crypto/buy/free")
    @FormUrlEncoded
    suspend fun purchaseFreeKey(@Field("bookId") bookId: String,
                                @Field("startSeqId") order: String,
                                @Field("chapterNum") chapterNum: String,
                                @Field("platform") platform: String = "android",
                                @Header("third-token") tToken: String = DeviceInfo.getToken()): BatchPayResponse

    /**
     * Unlike the other batch calls, this one also sends extData, empty by default, and a
     * deliveryChannel from AppChannelManager.getChannel(). By contrast, purchaseChapKey takes its
     * deliveryChannel from SensorsAnalysisManager.getChannelName().
     */
    @POST("/purchase/crypto/monthly/freeBuy")
    @FormUrlEncoded
    suspend fun purchaseVipKey(@Field("bookId") bookId: String,
                               @Field("startSeqId") order: String,
                               @Field("chapterNum") chapterNum: String,
                               @Field("cp") cp: String,
                               @Field("extData") extData: String = "",
                               @Field("deliveryChannel") deliveryChannel: String = AppChannelManager.getChannel(),
                               @Field("token") token: String = getToken(),
                               @Header("third-token") tToken: String = DeviceInfo.getToken(),
                               @Field("productLine") productLine: String = "6"
    ): BatchPayResponse


    /**
     * Takes exactly the same arguments as purchaseNewUserKey; only the path differs, and it sits
     * outside the crypto prefix.
     */
    @POST("/purchase/activityBuy")
    @FormUrlEncoded
    suspend fun purchaseActKey(@Field("bookId") bookId: String,
                               @Field("startSeqId") order: String,
                               @Field("chapterNum") chapterNum: String,
                               @Field("cp") cp: String,
                               @Field("token") token: String = getToken(),
                               @Header("third-token") tToken: String = DeviceInfo.getToken(),
                               @Field("productLine") productLine: String = "6"
    ): BatchPayResponse

}
