/*
 * Second level of the category tree, holding its name and third-level tags; it is Serializable
 * like its parent, so the whole tree can be serialized.
 */
package com.sollalix.zhuishushenqi.ui.category.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class SecondTag(
    @SerializedName("secondTagName") val secondTagName: String,
    @SerializedName("thirdTags") val thirdTags: List<ThirdTag>
) : Serializable {

    companion object {
        private const val serialVersionUID = -7663323L
    }
}
