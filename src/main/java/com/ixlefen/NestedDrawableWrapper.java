package com.ixlefen;

import android.graphics.drawable.Drawable;

/**
 * A wrapper that sits between a layer and its scale-type wrapper; the hierarchy looks through it
 * to reach the layer's own drawable.
 */
public class NestedDrawableWrapper extends DelegatingDrawable {

    public NestedDrawableWrapper(Drawable drawable) {
        super(drawable);
    }
}
