/*
 * Pairs a title with an index; unlike the tag beans, it is not Serializable.
 */
package com.sollalix.zhuishushenqi.ui.category.bean

import androidx.annotation.Keep

@Keep
data class TopCategory(
    val title: String,
    val index: Int
)
