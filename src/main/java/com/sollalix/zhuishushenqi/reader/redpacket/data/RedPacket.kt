/*
 * Holds a red packet's type, book name and picture, coin counts, time text and money amount, and
 * moves them through a Parcel as an intent extra. writeToParcel writes the fields and
 * createFromParcel reads them in one fixed order: int, two strings, two ints, string, float. Any
 * added field must go into both methods at the same position.
 */
package com.sollalix.zhuishushenqi.reader.redpacket.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class RedPacket(
    var type:Int,
    val bookName:String,
    val bookPic:String,
    val coinsNum:Int,
    val videoCoinsNum:Int,
    val time:String,
    val moneyCent:Float = 0f
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(bookName)
        parcel.writeString(bookPic)
        parcel.writeInt(coinsNum)
        parcel.writeInt(videoCoinsNum)
        parcel.writeString(time)
        parcel.writeFloat(moneyCent)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RedPacket> {
        override fun createFromParcel(parcel: Parcel): RedPacket {
            return RedPacket(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<RedPacket?> {
            return arrayOfNulls(size)
        }
    }
}
