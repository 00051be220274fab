/*
 * Retrofit declaration for a suspending GET to paymentPop/readerContYear that sends a token and
 * returns a BaseBean wrapping ReadContYear.
 */
package com.ixlefen

import com.sollalix.zhuishushenqi.bean.BaseBean
import com.sollalix.zhuishushenqi.vip.ReadContYear
import retrofit2.http.GET
import retrofit2.http.Query

interface ReaderContYearApi {

    @GET("paymentPop/readerContYear")
    suspend fun fetchReaderContYear(@Query("token") token: String): BaseBean<ReadContYear>
}
