package com.ixlefen;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** Registers the app with WeChat under the app id the WeChat entry pages use. */
public class WeChatShareManager {
    private static final WeChatShareManager INSTANCE = new WeChatShareManager();

    public static WeChatShareManager getInstance() {
        return INSTANCE;
    }

    public boolean registerApp(Context context) {
        String appId = WeChatInstallChecker.getAppId(context);
        return WXAPIFactory.createWXAPI(context, appId).registerApp(appId);
    }
}
