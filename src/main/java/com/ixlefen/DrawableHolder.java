/*
 * Contract for holding a Drawable, where setDrawable also returns one.
 */
package com.ixlefen;

import android.graphics.drawable.Drawable;

public interface DrawableHolder {
   Drawable setDrawable(Drawable drawable);

   Drawable getDrawable();
}
