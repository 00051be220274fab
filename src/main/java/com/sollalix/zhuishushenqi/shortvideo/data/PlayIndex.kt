package com.sollalix.zhuishushenqi.shortvideo.data

import androidx.annotation.Keep

/**
 * 用于判断播放节点切换
 */
@Keep
data class PlayIndex(
    var index: Int,
    val scroll: Boolean,
    /**
     * 视频播放节点切换，记录切换时间
     */
    val duration: Int = 0,
)
