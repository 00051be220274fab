/*
 * Holds a resource's list of URLs and an optional uri. Equality and hashing cover both fields.
 * Parcel support lets an instance travel between Android components: the CREATOR rebuilds it by
 * reading the fields in the same order that writeToParcel wrote them.
 */
package com.ss.ugc.effectplatform.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import bytedance.speech.main.TypeResolverBase

@Keep
open class UrlModel(
    open var url_list: List<String> = arrayListOf(),
    open var uri: String? = null
) : TypeResolverBase {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UrlModel) return false
        return url_list == other.url_list && uri == other.uri
    }

    override fun hashCode(): Int {
        // Mixes both fields so that equal models hash alike; a null uri adds 0, so the hash is
        // just url_list's hash times 31.
        return url_list.hashCode() * 31 + (uri?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "UrlModel(url_list=$url_list, uri=$uri)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(url_list)
        parcel.writeString(uri)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UrlModel> {
        override fun createFromParcel(parcel: Parcel): UrlModel {
            return UrlModel(parcel.createStringArrayList()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<UrlModel?> {
            return arrayOfNulls(size)
        }
    }
}
