/*
 * Starts the Kuaishou ad SDK once per process and, on every call, re-applies the
 * personalised-recommendation setting from session preferences to it.
 */
package com.android.zhuishushenqi.module.advert.kuaishou;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.SdkConfig;
import com.ixlefen.GlobalConfig;
import com.ixlefen.SettingsStore;
import com.zhuishushenqi.R;

public class KuaiShouAdHolder {

    private static boolean ISINIT;

    public static void initSdk(String appId) {
        if(!ISINIT){
            try {
                KsAdSDK.init(GlobalConfig.getInstance().getContext(), new SdkConfig.Builder()
                .appId(appId)
                .appName(GlobalConfig.getInstance().getContext().getString(R.string.app_name))
                .showNotification(true)
                .debug(GlobalConfig.getInstance().isDebug())
                .customController(new KsCustomController() {
                    @Override
                    public boolean canReadInstalledPackages() {
                        return false;
                    }
                })
                .build());
                // Set only after init returns normally, so a call that threw leaves the flag false
                // and the next call tries init again.
                ISINIT = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // Runs even when init was skipped or failed; a missing preference counts as enabled,
            // and any exception here is swallowed.
            boolean b = SettingsStore.getSessionPrefs().getBoolean("bool_ad_personal_recommend_enabled", Boolean.TRUE);
            KsAdSDK.setPersonalRecommend(b);
        } catch (Exception e) {
        }
    }
}
