package com.ixlefen;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Something that shows a drawable within bounds.
 */
public interface BoundedDrawable {
    Drawable getDrawable();

    Rect getBounds();
}
