package com.ixlefen;

import androidx.annotation.ColorInt;

/** Spec values shared by progress indicators: the colors the indicator cycles through. */
public abstract class ProgressIndicatorBase extends IndicatorSpec {
    @ColorInt
    public int[] colors = new int[0];
}
