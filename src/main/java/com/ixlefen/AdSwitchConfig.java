package com.ixlefen;

import com.sollalix.zhuishushenqi.adcenter.bean.AdSwitchBean;

/** Holds the ad switch configuration last received from the server. */
public class AdSwitchConfig {
    private static final AdSwitchConfig INSTANCE = new AdSwitchConfig();
    private AdSwitchBean config;

    public static AdSwitchConfig getInstance() {
        return INSTANCE;
    }

    public void setConfig(AdSwitchBean config) {
        this.config = config;
    }

    /** Reward videos are on unless the server closed them; off before any config arrived. */
    public boolean isVideoAdEnabled() {
        AdSwitchBean.DataBean.RewardVideoConfig rv = config != null ? config.getRvConfigBean() : null;
        return rv != null && !rv.isClose;
    }

    /** Free listening time is earned by reward videos, so it is on exactly when they are. */
    public boolean isFreeTimeEnabled() {
        return isVideoAdEnabled();
    }

    /** Feed videos also play on mobile data when the server allows it. */
    public boolean isAutoPlayAlways() {
        AdSwitchBean.DataBean.ConfigBean bean = config != null ? config.getConfigBean() : null;
        return bean != null && bean.is4gPlayVideo;
    }
}
