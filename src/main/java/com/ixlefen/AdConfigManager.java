package com.ixlefen;

import com.sollalix.zhuishushenqi.adcenter.bean.AdSwitchBean;

/**
 * The ad switches last received from the server. Before any arrive, ads count as on and the
 * reward kinds as off.
 */
public class AdConfigManager {
    private static final AdConfigManager INSTANCE = new AdConfigManager();

    private volatile AdSwitchBean adSwitch;

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    public void setAdSwitch(AdSwitchBean adSwitch) {
        this.adSwitch = adSwitch;
    }

    public void updateSwitch(AdSwitchBean adSwitch) {
        if (adSwitch != null) {
            this.adSwitch = adSwitch;
        }
    }

    private AdSwitchBean.DataBean.ConfigBean config() {
        AdSwitchBean bean = adSwitch;
        return bean == null ? null : bean.getConfigBean();
    }

    public boolean isAdEnabled() {
        AdSwitchBean.DataBean.ConfigBean config = config();
        return config == null || !config.isCloseAdvert;
    }

    public boolean isRewardVideoEnabled() {
        AdSwitchBean bean = adSwitch;
        AdSwitchBean.DataBean.RewardVideoConfig video = bean == null ? null : bean.getRvConfigBean();
        return video != null && !video.isClose && isAdEnabled();
    }

    public boolean isRewardNewsEnabled() {
        AdSwitchBean.DataBean.ConfigBean config = config();
        return config != null && !config.isCloseMakeMoneyAdvert && isAdEnabled();
    }

    /** Chapters unlock by a reward video only while reward videos are on. */
    public boolean isVideoUnlockEnabled() {
        return isRewardVideoEnabled();
    }
}
