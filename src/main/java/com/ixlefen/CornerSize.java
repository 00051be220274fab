package com.ixlefen;

import android.graphics.RectF;

import androidx.annotation.NonNull;

/** Resolves a size from given bounds. **/
public interface CornerSize {

    /**
     * Returns the size for the given bounds.
     *
     * @param bounds The bounds the size is computed from.
     */
    float getCornerSize(@NonNull RectF bounds);
}
