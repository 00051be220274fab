package com.galtedor.adsdk.ext.init;

import android.content.Context;

import com.alimm.tanx.core.config.TanxConfig;
import com.galtedor.adsdk.ext.base.SdkParams;
import com.galtedor.adsdk.ext.comm.ContextUtils;
import com.galtedor.adsdk.ext.comm.SystemUtil;
import com.ixlefen.TanxSdk;

/**
 * Initializes TanxSdk with a config built from the app name (via SystemUtil.getAppName), the app
 * id, secret and OAID in SdkParams, and fixed boolean flags. The init callbacks are empty and any
 * exception is swallowed, so callers get no signal of success or failure. TnxnterstitialImpl.getAd
 * calls this before every load.
 */
public class MhTnx {
    public static void initCommonAdSdk(Context context, SdkParams sdkParams) {
        try {
            TanxConfig eTmpTanxConfig = new TanxConfig.a_2().i(SystemUtil.getAppName(context)).g(sdkParams.getAppId()).h(sdkParams.getAppSecret()).o(sdkParams.getOaid()).p(true).m(false).l(true).k(false).n(false).j();
            // Init receives ContextUtils.getCurApplication() rather than the passed context, which
            // only supplies the app name.
            TanxSdk.init(ContextUtils.getCurApplication(), eTmpTanxConfig, new TanxSdk.InitCallback() {
                @Override
                public void succ() {

                }

                @Override
                public void error(int i, String s) {

                }
            });
        } catch (Exception e) {
        }
    }
}
