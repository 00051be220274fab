package com.ixlefen;

import android.graphics.Bitmap;

public interface BitmapResultCallback {
    public abstract void onResult(Bitmap bitmap);

    /**
     * Polled to tell whether the result is still wanted.
     */
    public abstract boolean isCancelled();

    /** Whether the bitmap must have an alpha channel before onResult changes it. */
    boolean needsAlpha();
}
