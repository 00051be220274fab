/*
 * Immutable task record: action key, title, gift, link, msg, and x, y integers.
 */
package com.android.zhuishushenqi.module.task.excitation

import androidx.annotation.Keep

@Keep
data class ThirdWebTask(
    val action: String,
    val title: String, // 标题
    val gift: String, // 奖励
    val link: String, // 链接
    val msg: String,
    val x: Int,
    val y: Int,
)
