/*
 * Makes a position and a mutable VideoStatus pair Parcelable, sending the status as its enum name
 * and restoring it by that name.
 */
package com.sollalix.zhuishushenqi.shortvideo.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * 选择界面用于保存状态的实体类
 */
@Keep
data class VideoSelectItem(val position: Int, var status: VideoStatus) : Parcelable {
    /**
     * 状态序列化
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order, position then status name, must match the read order in
        // createFromParcel.
        parcel.writeInt(position)
        parcel.writeString(status.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * 状态反序列化
     */
    class VideoSelectItemCreator : Parcelable.Creator<VideoSelectItem> {
        override fun createFromParcel(source: Parcel): VideoSelectItem {
            // valueOf throws if the name read back matches no current VideoStatus constant.
            return VideoSelectItem(
                source.readInt(),
                VideoStatus.valueOf(source.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<VideoSelectItem?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        /**
         * JvmField exposes CREATOR as the static field that Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<VideoSelectItem> = VideoSelectItemCreator()
    }
}
