/*
 * Leaf category entry whose constructor fields all have defaults, so Kotlin emits a no-arg
 * constructor and JSON keys that are absent keep those defaults.
 */
package com.sollalix.zhuishushenqi.ui.category.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class ThirdTag(
    @SerializedName("alias")
    val alias: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("bookCount")
    val bookCount: Int = 0,
    @SerializedName("monthlyCount")
    val monthlyCount: Int = 0,
    @SerializedName("icon")
    val icon: String? = "",
    @SerializedName("gender")
    val gender: String = "",
    @SerializedName("bookCovers")
    val bookCover: List<String> = emptyList()
) : Serializable {

    /**
     * These sit outside the constructor, so equals, hashCode and copy ignore type and secondTag,
     * and a copy starts again at 2 and empty.
     */
    var type: Int = 2
    var secondTag: String = ""

    companion object {
        private const val serialVersionUID = -362233L
    }
}
