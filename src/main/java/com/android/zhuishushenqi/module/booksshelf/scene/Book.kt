package com.android.zhuishushenqi.module.booksshelf.scene

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.sollalix.zhuishushenqi.api.ApiService

/**
 * A book recommended on the shelf for a reading scene, as the server sends it.
 */
@Keep
data class Book(
    @SerializedName("_id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("cover")
    val cover: String?,
    @SerializedName("shortIntro")
    val shortIntro: String?,
    @SerializedName("rating")
    val rating: Rating,
    @SerializedName("allowFree")
    val allowFree: Boolean,
    @SerializedName("isSerial")
    val isSerial: Boolean,
    @SerializedName("recommendFrom")
    val recommendFrom: String?,
    @SerializedName("recommendType")
    val recommendType: String?,
    @SerializedName("scoreType")
    val scoreType: String?,
    @SerializedName("userPreference")
    val userPreference: String?
) {
    /** The cover's full image url, as the other book models build it. */
    fun getFullCover(): String = ApiService.staticsImageBase + cover + "-coverxxl"
}
