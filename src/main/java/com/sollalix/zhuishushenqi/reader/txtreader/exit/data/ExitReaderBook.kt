/*
 * Holds one recommended book that Gson parses from the JSON keys named in each SerializedName.
 * getItemType exposes the mutable type field, so a multi-type list adapter picks the row layout
 * from whatever callers set after parsing.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.exit.data

import androidx.annotation.Keep

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

/**
 * Gson fills these properties by reflection, so a missing JSON key can leave a non-null Kotlin
 * property null. Only tagMinorcateArr and recommendTitle are declared nullable.
 */
@Keep
data class ExitReaderBook(
    @SerializedName("tagMinorcateArr")
    val tagMinorcateArr: List<String>?,
    @SerializedName("recommendTitle")
    val recommendTitle: String?,
    @SerializedName("_id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("tags")
    val tags: List<String>,
    @SerializedName("author")
    val author: String,
    @SerializedName("cover")
    val cover: String,
    @SerializedName("shortIntro")
    val shortIntro: String,
    @SerializedName("lastChapter")
    val lastChapter: String,
    @SerializedName("retentionRatio")
    val retentionRatio: Float,
    @SerializedName("latelyFollower")
    val latelyFollower: Int,
    @SerializedName("majorCate")
    val majorCate: String,
    @SerializedName("minorCate")
    val minorCate: String,
    @SerializedName("isSerial")
    val isSerial: Boolean,
    @SerializedName("allowMonthly")
    val allowMonthly: Boolean,
    @SerializedName("allowFree")
    val allowFree: Boolean,
    @SerializedName("wordCount")
    val wordCount: Int,
    @SerializedName("rating")
    val rating: Rating,
    @SerializedName("recommend_type")
    val recommendType: String,
    @SerializedName("recommend_from")
    val recommendFrom: String,
    @SerializedName("user_preference")
    val userPreference: String,
    @SerializedName("score_type")
    val scoreType: String,
    @SerializedName("rec_order")
    val recOrder: Int,
    @SerializedName("minor_subject")
    val minorSubject: String
) : MultiItemEntity {
    companion object {
        /**
         * Default row type, which type holds until a caller changes it.
         */
        const val EXIT_READER_TYPE = 0
        /**
         * The other row type, which callers assign to type to pick the second layout.
         */
        const val EXIT_READER_TYPE_TOP = 1
    }
    // Because type is declared in the body, it is left out of equals, hashCode, toString and copy,
    // so two books that differ only in type compare equal.
    var type: Int = EXIT_READER_TYPE
    override fun getItemType(): Int = type
}
