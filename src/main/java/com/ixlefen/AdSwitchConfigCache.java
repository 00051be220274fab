/*
 * Keeps the ad switch ConfigBean in the disk cache under one fixed key. Reads run on the calling
 * thread and return null when nothing is stored or the stored object is another type. Saves skip
 * null and run on the background executor.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.adcenter.bean.AdSwitchBean;

import java.io.Serializable;

public class AdSwitchConfigCache {
    public static AdSwitchBean.DataBean.ConfigBean getConfig() {
        Serializable object = DiskCacheUtil.readFromFile("ad_switch_config");
        if (object != null && object instanceof AdSwitchBean.DataBean.ConfigBean) {
            return (AdSwitchBean.DataBean.ConfigBean) object;
        }
        return null;
    }

    public static void saveConfig(final AdSwitchBean.DataBean.ConfigBean config) {
        if (config == null) {
            return;
        }
        BackgroundExecutor.getBackgroundExecutor().execute(new Runnable() {
            @Override
            public void run() {
                DiskCacheUtil.writeToFile(config, "ad_switch_config");
            }
        });
    }
}
