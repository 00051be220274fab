package com.ixlefen;

import android.app.Activity;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat sign-in: asks the WeChat client for the user's authorization; its answer comes back
 * through the WeChat entry page. Without the WeChat client the sign-in fails at once.
 */
public class WeixinLoginHelper extends BasePayPlugin {

    @Override
    public void launch(Activity activity) {
        String appId = WeChatInstallChecker.getAppId(activity);
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
        if (!api.isWXAppInstalled()) {
            notifyError(1, new Throwable("WeChat is not installed"));
            return;
        }
        api.registerApp(appId);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        if (!api.sendReq(req)) {
            notifyError(1, new Throwable("WeChat request failed"));
        }
    }
}
