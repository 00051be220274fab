/*
 * Holds a server reply parsed from JSON, with the JSON field ecode read into code; success means
 * code is zero.
 */
package com.sollalix.zhuishushenqi.bean

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class BaseBean<T>(
    val ok: Boolean,
    @SerializedName("ecode")
    val code: Int,
    val msg: String,
    val data: T
) {
    fun success(): Boolean = code == 0
}
