package com.peltario.epubreader.util;

import com.sdk.ZLColor;

/** The text view's name for AndroidColorUtil. */
public class ZLAndroidColorUtil {
    public static int rgb(ZLColor color) {
        return AndroidColorUtil.rgb(color);
    }
}
