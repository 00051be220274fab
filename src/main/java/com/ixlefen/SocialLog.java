package com.ixlefen;

import android.content.Context;

/** The social platforms' app keys. */
public class SocialLog {
    /** No Weibo app key is configured in this build, so the Weibo SDK stays uninstalled. */
    public static String getWeiboAppKey(Context context) {
        return null;
    }
}
