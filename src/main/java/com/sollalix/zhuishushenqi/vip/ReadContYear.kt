/*
 * Carries one isShow flag; @Keep stops code shrinking from removing or renaming the class.
 */
package com.sollalix.zhuishushenqi.vip

import androidx.annotation.Keep

@Keep
data class ReadContYear(
    val isShow: Boolean
)
