/*
 * Gson target for a category response: an ok flag plus first-level tags, each nesting second- and
 * third-level tags.
 */
package com.sollalix.zhuishushenqi.ui.category.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class CategoryBundle(
    @SerializedName("ok") val ok: Boolean,
    @SerializedName("firstTags") val firstTags: List<FirstTag>
) : Serializable {
    companion object {
        private const val serialVersionUID = -6817L
    }
}
