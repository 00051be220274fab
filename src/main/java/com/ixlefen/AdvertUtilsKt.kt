/*
 * Extension reporting whether an advert is wider than it is tall.
 */
@file:JvmName("AdvertUtilsKt")

package com.ixlefen

import com.sollalix.zhuishushenqi.model.Advert

fun Advert.isHorizontal(): Boolean {
    // Float division, so a zero height gives Infinity (true) unless width is also zero, which
    // gives NaN (false).
    return width.toFloat() / height > 1
}
