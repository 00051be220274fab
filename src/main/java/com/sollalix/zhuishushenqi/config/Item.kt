/*
 * Holds one named string value with an integer sort order, read by Gson.
 */
package com.sollalix.zhuishushenqi.config

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Item(
    @SerializedName("name") val name:String,
    @SerializedName("value") val value: String,
    @SerializedName("sort") val sort: Int
)
