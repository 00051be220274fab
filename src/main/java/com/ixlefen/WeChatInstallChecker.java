package com.ixlefen;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** Whether the WeChat app is installed, and the app id the WeChat entry pages register with. */
public class WeChatInstallChecker {
    public static boolean isInstalled(Context context) {
        return WXAPIFactory.createWXAPI(context, "").isWXAppInstalled();
    }

    /** No WeChat app id is configured in this build; each pay order registers its own id. */
    public static String getAppId(Context context) {
        return null;
    }
}
