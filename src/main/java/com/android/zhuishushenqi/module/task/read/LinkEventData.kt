/*
 * Carries a link event's display name and target URL between components as a Parcelable. The
 * creator reads the fields in the order writeToParcel writes them, name then url.
 */
package com.android.zhuishushenqi.module.task.read

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class LinkEventData(val name : String?, val url : String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(url)
    }

    class LinkEventDataCreator : Parcelable.Creator<LinkEventData> {
        override fun createFromParcel(parcel: Parcel): LinkEventData {
            // The !! throws a NullPointerException if the parcel yields a null url, because url is
            // non-null.
            return LinkEventData(parcel.readString(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<LinkEventData?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LinkEventData> = LinkEventDataCreator()
    }
}
