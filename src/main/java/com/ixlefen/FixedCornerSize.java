/*
 * Gives every bounds the same corner size, ignoring the rectangle passed in.
 */
package com.ixlefen;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.util.Arrays;

public final class FixedCornerSize implements CornerSizeProvider {
    public final float size;

    public FixedCornerSize(float size) {
        this.size = size;
    }

    @Override
    public float getCornerSize(@NonNull RectF bounds) {
        return this.size;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof FixedCornerSize)) {
            return false;
        } else {
            FixedCornerSize that = (FixedCornerSize)o;
            return this.size == that.size;
        }
    }

    @Override
    public int hashCode() {
        Object[] objects = new Object[]{size};
        return Arrays.hashCode(objects);
    }
}
