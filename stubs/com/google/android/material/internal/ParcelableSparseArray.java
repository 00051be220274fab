package com.google.android.material.internal;

public class ParcelableSparseArray extends android.util.SparseArray<android.os.Parcelable> {}
