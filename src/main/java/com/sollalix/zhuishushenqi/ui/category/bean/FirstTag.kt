/*
 * Holds one first-level category with its channel and its second-level tags, read by Gson from the
 * keys given in SerializedName.
 */
package com.sollalix.zhuishushenqi.ui.category.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class FirstTag(
    @SerializedName("firstTagName") val firstTagName: String,
    @SerializedName("tagChannel") val tagChannel: String,
    @SerializedName("secondTags") val secondTags: List<SecondTag>
) : Serializable {

    companion object {
        private const val serialVersionUID = -27L
    }
}
