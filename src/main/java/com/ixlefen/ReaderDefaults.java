package com.ixlefen;

import android.content.Context;

/** The reader's first-run values that depend on the device: the top inset is the status bar's height. */
public class ReaderDefaults {
    public final int topInset;

    public ReaderDefaults(int topInset) {
        this.topInset = topInset;
    }

    public static ReaderDefaults create(Context context) {
        return new ReaderDefaults(DensityUtil2.getStatusBarHeight(context));
    }
}
