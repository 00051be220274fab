package com.sollalix.zhuishushenqi.shortvideo.data

import androidx.annotation.Keep

/**
 * 短剧播放视频媒体信息
 */
@Keep
data class ShortPlayMedia(
    val position: Int, val url: String, val cover: String
)
