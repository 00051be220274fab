package com.ixlefen;

import android.graphics.drawable.Drawable;

public interface DrawableOverlay {

    void add(Drawable drawable);

    void remove(Drawable drawable);
}
