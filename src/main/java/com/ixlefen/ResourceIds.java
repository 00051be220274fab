package com.ixlefen;

import com.zhuishushenqi.R;

/** The text the captcha shows when a request fails or times out. */
public class ResourceIds {

    public static int getTimeoutStringId() {
        return R.string.load_failed_tips;
    }

    public static int getErrorTextId() {
        return R.string.load_failed_tips;
    }

    public static int getErrorTextRes() {
        return R.string.load_failed_tips;
    }
}
