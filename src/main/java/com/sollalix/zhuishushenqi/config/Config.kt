/*
 * Gson model of a named configuration schema; its items list may be absent and then is null.
 */
package com.sollalix.zhuishushenqi.config

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Config(
    @SerializedName("schema")
    val schema: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("items")
    val items: List<Item>?
)
