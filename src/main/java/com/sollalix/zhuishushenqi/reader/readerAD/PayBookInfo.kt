/*
 * Carries a book id, book name, chapter index and page index through a Parcel. writeToParcel and
 * CREATOR.createFromParcel must use the same order, two strings and then two ints, or the fields
 * shift on read.
 */
package com.sollalix.zhuishushenqi.reader.readerAD

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PayBookInfo(
    val bookId: String,
    val bookName: String,
    val chapterIndex: Int,
    val pageIndex: Int,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bookId)
        parcel.writeString(bookName)
        parcel.writeInt(chapterIndex)
        parcel.writeInt(pageIndex)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PayBookInfo> {
        override fun createFromParcel(parcel: Parcel): PayBookInfo {
            // The non-null assertions throw if the parcel holds a null string, because the
            // constructor requires non-null names.
            return PayBookInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PayBookInfo?> {
            return arrayOfNulls(size)
        }
    }
}
