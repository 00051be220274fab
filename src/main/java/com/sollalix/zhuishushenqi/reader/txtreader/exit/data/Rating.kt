/*
 * Gson-parsed rating of a book, nested in ExitReaderBook as its rating field.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.exit.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Rating(
    @SerializedName("count")
    val count: Int,
    @SerializedName("score")
    val score: Float
)
