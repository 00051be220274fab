/*
 * Describes one comment record, filled from the JSON keys named by @SerializedName, and carried as
 * CommentBean.info. Most fields are read-only, but blogcount, ispraised and praisecount are var,
 * so a holder can update them in place after parsing.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ReaderEndComment(
        @SerializedName("blogcount") var blogcount: Int,
        @SerializedName("commentuserimages") val commentuserimages: List<String>?,
        @SerializedName("id") val id: Int,
        @SerializedName("chaptertitle") val chaptertitle: String,
        @SerializedName("ispraised") var ispraised: Boolean,
        @SerializedName("createtime") val createtime: String,
        @SerializedName("profileimageurl") val profileimageurl: String,
        @SerializedName("content") val content: String,
        @SerializedName("gender") val gender: String,
        @SerializedName("chapterid") val chapterid: String?,
        @SerializedName("type") val type: Int,
        @SerializedName("screenname") val screenname: String,
        @SerializedName("userid") val userid: String,
        @SerializedName("praisecount") var praisecount: Int,
        @SerializedName("subblogCount") val subblogCount: Int,
        @SerializedName("subblogs") val subblogs: List<String>
)
