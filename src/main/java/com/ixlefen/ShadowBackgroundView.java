/*
 * Contract for a view that takes a nullable background, four-sided shadow padding, and reports
 * whether it is showing.
 */
package com.ixlefen;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public interface ShadowBackgroundView {
    void setBackgroundDrawable(@Nullable Drawable background);
    void setShadowPadding(int shadowPaddingLeft, int shadowPaddingTop, int shadowPaddingRight, int shadowPaddingBottom);
    boolean isShowing();
}
