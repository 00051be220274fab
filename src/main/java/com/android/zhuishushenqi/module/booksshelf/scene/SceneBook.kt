/*
 * Gson-parsed response that holds a titled book list plus the ok, msg and code status fields; only
 * books can be reassigned after parsing.
 */
package com.android.zhuishushenqi.module.booksshelf.scene

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SceneBook(
    @SerializedName("books")
    var books: List<Book>,
    @SerializedName("title")
    val title: String,
    @SerializedName("ok")
    val ok: Boolean,
    @SerializedName("msg")
    val msg: String,
    @SerializedName("code")
    val code: String
)
