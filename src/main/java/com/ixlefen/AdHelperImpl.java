/*
 * Implements the AdHelper contract by combining a stored preference, the app channel and account
 * flags, and by forwarding ad loading and APK downloads to AdEventHandler and the ReaderAdManager
 * singleton.
 */
package com.ixlefen;

import android.app.Activity;
import android.text.TextUtils;

import com.android.zhuishushenqi.module.advert.AdEventHandler;
import com.android.zhuishushenqi.module.advert.reader.ReaderAdManager;
import com.sollalix.zhuishushenqi.adcenter.bean.AdListBean;
import com.sollalix.zhuishushenqi.adcenter.bean.AdSwitchBean;

public class AdHelperImpl implements AdHelper {
    @Override // com.ixlefen.AdHelper
    public boolean isInstallTimeValid(AdSwitchBean.DataBean.ConfigBean configBean) {
        if (configBean == null) {
            return false;
        }
        long longPreference = SharedPreferencesUtil.getLongPreference(GlobalConfig.getInstance().getContext(), "PREF_FIRST_LAUNCH_TIME", 0L);
        // Two channel names switch the comparison to installTimeHuaWeiMi; every other channel uses
        // installTime.
        return ("FZhihuiyun".equals(AppChannelManager.getChannel()) || "FXiaomi".equals(AppChannelManager.getChannel()) ? configBean.installTimeHuaWeiMi : configBean.installTime) < longPreference;
    }

    @Override // com.ixlefen.AdHelper
    public boolean isAdEnabled() {
        // The checks run left to right and stop at the first false.
        return AccountManager.isAdSwitchOn(GlobalConfig.getInstance().getContext()) && !AccountManager.isAdDisabled() && AccountManager.isAdAvailable(GlobalConfig.getInstance().getContext()) && AccountManager.isAdConfigReady();
    }

    @Override // com.ixlefen.AdHelper
    public void downloadApk(Activity activity, String str, String str2) {
        // The file name is derived from the first argument by NetworkUtils4.getApkFileName.
        AdEventHandler.downloadApk(activity, str, NetworkUtils4.getApkFileName(str), str2);
    }

    @Override // com.ixlefen.AdHelper
    public void setVideoConfig(String str, AdListBean.DataBean.ConfigBean configBean) {
        if (TextUtils.equals(str, "dl_adr_VipBanner")) {
            ReaderAdManager.getInstance().setVideoConfigBean(configBean);
        }
    }

    @Override // com.ixlefen.AdHelper
    public String[] getAdSlotIds() {
        return new String[]{"dl_adr_VipBanner", "dl_adr_VipChapter"};
    }

    @Override // com.ixlefen.AdHelper
    public void loadFreeAd(Activity activity, String str, String str2, String str3, int i) {
        ReaderAdManager.getInstance().loadNewAdDateForFree(activity, str, str2, str3, i);
    }

    @Override // com.ixlefen.AdHelper
    public int getAdType(int i) {
        // Returns 3 whatever argument is passed.
        return 3;
    }
}
