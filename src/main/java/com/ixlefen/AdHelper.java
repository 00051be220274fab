package com.ixlefen;

import android.app.Activity;

import com.sollalix.zhuishushenqi.adcenter.bean.AdListBean;
import com.sollalix.zhuishushenqi.adcenter.bean.AdSwitchBean;

/** The ad helpers the app component hands out (component slot 11). */
public interface AdHelper extends WebCallback {
    boolean isInstallTimeValid(AdSwitchBean.DataBean.ConfigBean configBean);

    boolean isAdEnabled();

    void downloadApk(Activity activity, String url, String name);

    void setVideoConfig(String slotId, AdListBean.DataBean.ConfigBean configBean);

    String[] getAdSlotIds();

    void loadFreeAd(Activity activity, String slotId, String page, String scene, int type);

    int getAdType(int type);
}
