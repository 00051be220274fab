/*
 * Retrofit call that reports a reached read time, with token, user id and package name as query
 * parameters.
 */
package com.ixlefen

import com.sollalix.zhuishushenqi.bean.BaseBean
import retrofit2.http.POST
import retrofit2.http.Query

interface ReadTimeEventApi {
    @POST("/event/reach-readtime")
    suspend fun reportReadTime(
        @Query("token") token: String?, @Query("userid") userId: String?, @Query("packageName") packageName: String?
    ): BaseBean<Any>
}
