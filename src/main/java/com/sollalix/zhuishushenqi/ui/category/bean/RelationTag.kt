/*
 * Wraps a related-tags response; data is nullable, so callers must check it before use.
 */
package com.sollalix.zhuishushenqi.ui.category.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RelationTag(
    @SerializedName("ok") val ok: Boolean,
    @SerializedName("data") val data: RelationTagData?
)
