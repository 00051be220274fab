package com.ixlefen;

import android.graphics.drawable.Drawable;

/**
 * The slot of the actual image in a hierarchy: a wrapper whose child is swapped as images arrive.
 */
public class DrawableWrapper extends DelegatingDrawable {

    public DrawableWrapper(Drawable drawable) {
        super(drawable);
    }
}
