/*
 * Wraps a single integer num in a data class kept from shrinking.
 */
package com.sollalix.zhuishushenqi.shortvideo.data

import androidx.annotation.Keep

@Keep
data class VideoNum(val num: Int)
