/*
 * Holds one book rating that Gson reads from the JSON keys count and score.
 */
package com.android.zhuishushenqi.module.booksshelf.scene

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Rating(
    @SerializedName("count")
    val count: Int,
    @SerializedName("score")
    val score: Float
)
