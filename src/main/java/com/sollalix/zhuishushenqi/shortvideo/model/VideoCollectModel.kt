package com.sollalix.zhuishushenqi.shortvideo.model

import com.ixlefen.AccountManager
import com.ixlefen.ApiClientFactory
import com.ixlefen.GetApiPath
import com.ixlefen.MethodLabel
import com.ixlefen.QueryParam
import com.ixlefen.RequestResult
import com.sollalix.zhuishushenqi.bean.BaseBean
import com.sollalix.zhuishushenqi.bean.makeApiCall

/**
 * How many users collected a short video, and the user's own collecting of it.
 */
class VideoCollectModel {

    class CollectNum(val num: Int?)

    interface CollectApi {
        @GetApiPath("/video/collect/count")
        suspend fun getCollectNum(@QueryParam("bookId") bookId: String?): BaseBean<CollectNum?>

        @MethodLabel("/video/collect")
        suspend fun updateCollect(
            @QueryParam("token") token: String?,
            @QueryParam("bookId") bookId: String?,
            @QueryParam("collect") collect: Boolean,
        ): BaseBean<Any?>
    }

    private val api: CollectApi = ApiClientFactory.getRetrofit("https://api.reader.example", true)
        .create(CollectApi::class.java)

    suspend fun queryCollectNum(bookId: String?): RequestResult<CollectNum?> = makeApiCall { api.getCollectNum(bookId) }

    suspend fun updateCollect(bookId: String?, collect: Boolean): RequestResult<Any?> =
        makeApiCall { api.updateCollect(AccountManager.getToken(), bookId, collect) }
}
