// Stand-in for the video settings kit utilities: dp to px.
package com.bytedance.volc.vod.settingskit;

import android.content.Context;

public class Utils {

    public static float dip2Px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
