/*
 * Maps a JSON object of two strings, type and value, for Task's version field.
 */
package com.android.zhuishushenqi.module.task.autosign.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Version(
    @SerializedName("type") val type: String,
    @SerializedName("value") val value: String
)
