// Stand-in for material ParcelableSparseArray (not served by any reachable registry): a SparseArray of Parcelables that is itself Parcelable.
package com.google.android.material.internal;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public class ParcelableSparseArray extends SparseArray<Parcelable> implements Parcelable {
    public ParcelableSparseArray() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int size = size();
        dest.writeInt(size);
        for (int i = 0; i < size; i++) {
            dest.writeInt(keyAt(i));
            dest.writeParcelable(valueAt(i), flags);
        }
    }

    public static final Creator<ParcelableSparseArray> CREATOR = new Creator<ParcelableSparseArray>() {
        @Override
        public ParcelableSparseArray createFromParcel(Parcel source) {
            ParcelableSparseArray array = new ParcelableSparseArray();
            int size = source.readInt();
            for (int i = 0; i < size; i++) {
                int key = source.readInt();
                array.put(key, source.readParcelable(ParcelableSparseArray.class.getClassLoader()));
            }
            return array;
        }

        @Override
        public ParcelableSparseArray[] newArray(int size) {
            return new ParcelableSparseArray[size];
        }
    };
}
