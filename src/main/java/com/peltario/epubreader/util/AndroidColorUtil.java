package com.peltario.epubreader.util;

import android.graphics.Color;

import com.sdk.ZLColor;

/** Turns the reader's colours into Android colour ints. */
public class AndroidColorUtil {
    /** An opaque Android colour; null gives 0 (transparent). */
    public static int rgb(ZLColor color) {
        return color == null ? 0 : Color.rgb(color.Red, color.Green, color.Blue);
    }
}
