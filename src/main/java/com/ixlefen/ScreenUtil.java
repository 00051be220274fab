package com.ixlefen;

/** The screen sizes and dp conversion of DensityUtil2, under the name the ad and captcha views use. */
public class ScreenUtil extends DensityUtil2 {

    /** dp to pixels. */
    public static int toPx(float dp) {
        return dipToPx(dp);
    }
}
