package com.ixlefen;

import android.graphics.Typeface;

import androidx.annotation.NonNull;

/** Told when a font that a {@link TextAppearance} asked for is ready or could not be had. */
public abstract class FontCallback {

    public abstract void onFontRetrieved(@NonNull Typeface typeface, boolean replaced);

    public abstract void onFontRetrievalFailed(int reason);
}
