package com.ixlefen

import com.sollalix.zhuishushenqi.bean.BaseBean
import com.sollalix.zhuishushenqi.shortvideo.model.ExitVideoInfo

/**
 * Fetches the exit-detain recommendation list. Every parameter is nullable and sent as given.
 */
interface VideoDetainApi {
    @s54("/book/video-detain-pop-recommend")
    suspend fun fetchExitRecommend(
        @g64("token") token: String?,
        @g64("packageName") packageName: String?,
        @g64("gender") gender: String?,
        @g64("group") group: String?
    ): BaseBean<List<ExitVideoInfo>>
}
