/*
 * Retrofit call that fetches exit recommendations filtered by gender and group and returns a
 * wrapped list of ExitVideoInfo; Retrofit leaves null query values out.
 */
package com.ixlefen

import com.sollalix.zhuishushenqi.bean.BaseBean
import com.sollalix.zhuishushenqi.shortvideo.model.ExitVideoInfo
import retrofit2.http.GET
import retrofit2.http.Query

interface VideoDetainApi {
    @GET("/book/video-detain-pop-recommend")
    suspend fun fetchExitRecommend(
        @Query("token") token: String?,
        @Query("packageName") packageName: String?,
        @Query("gender") gender: String?,
        @Query("group") group: String?
    ): BaseBean<List<ExitVideoInfo>>
}
