package com.ixlefen;

import android.app.Application;
import android.content.Context;

import com.alimm.tanx.core.config.TanxConfig;

/** Sets the Tanx ad SDK up for BidInfoCache. */
public class TanxSdkInitializer {

    /** Hands the setup to TanxSdk; test mode and debug change nothing here. */
    public void init(Context context, TanxConfig config, boolean isTestMode, boolean isDebug) {
        TanxSdk.init((Application) context.getApplicationContext(), config, null);
    }
}
