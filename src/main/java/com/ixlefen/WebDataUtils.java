package com.ixlefen;

import android.text.TextUtils;

import com.sollalix.zhuishushenqi.model.baseweb.ZssqWebData;

/**
 * Reads a web page's display options.
 */
public class WebDataUtils {

    /** A page under the toolbar (no full-screen type). */
    public static boolean hasNormalTitleBar(ZssqWebData data) {
        return data == null || TextUtils.isEmpty(data.getFullScreenType());
    }

    public static boolean isFullScreen(ZssqWebData data) {
        return !hasNormalTitleBar(data);
    }

    public static boolean isShareable(ZssqWebData data) {
        return data != null;
    }
}
