package com.ixlefen;

import android.graphics.drawable.Drawable;

/** Settings (alpha, filter, dither...) applied to a drawable. */
public interface DrawableTransform {
    void apply(Drawable drawable);
}
