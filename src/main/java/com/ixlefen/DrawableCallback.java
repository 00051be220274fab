/*
 * Callback contract for adding and removing non-null drawables, restricted to the library group.
 */
package com.ixlefen;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface DrawableCallback {
    void add(@NonNull Drawable drawable);

    void remove(@NonNull Drawable drawable);
}
