/*
 * Gson-mapped record pairing a type string with a value string, read from the JSON keys shown.
 */
package com.android.zhuishushenqi.module.task.autosign.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Channel(
    @SerializedName("type")
    val type: String,
    @SerializedName("value")
    val value: String,
)
