/*
 * Names one tag by channel plus second- and third-level names, with a nullable list of related tag
 * names.
 */
package com.sollalix.zhuishushenqi.ui.category.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RelationTagData(
    @SerializedName("tagChannel") val tagChannel: String,
    @SerializedName("secondTagName") val secondTagName: String,
    @SerializedName("thirdTagName") val thirdTagName: String,
    @SerializedName("relationTags") val relationTags: List<String>?
)
