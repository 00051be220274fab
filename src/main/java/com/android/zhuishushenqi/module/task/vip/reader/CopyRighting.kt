package com.android.zhuishushenqi.module.task.vip.reader

/**
 * 文案实体
 */
data class CopyRighting(
    val title: String,
    val content: String,
    val buttonDesc: String,
    val smallDesc: String
)
