/*
 * Gson-mapped record holding a position string and its integer order.
 */
package com.android.zhuishushenqi.module.task.autosign.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Position(
    @SerializedName("position")
    val position: String,
    @SerializedName("order")
    val order: Int
)
