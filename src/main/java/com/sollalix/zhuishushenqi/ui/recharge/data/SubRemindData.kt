package com.sollalix.zhuishushenqi.ui.recharge.data

import androidx.annotation.Keep

/**
 * 配置项
 */
@Keep
data class SubRemindData(
    val isShow: Boolean,
)
