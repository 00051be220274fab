/*
 * Decides whether an ad's video sound is on by finding the first VolumeConfigItem that matches the
 * ad data source and reading that item's app config key. "1" means on, and a missing or empty
 * value falls back to the caller's default.
 */
package com.sollalix.zhuishushenqi.advert;

import android.text.TextUtils;

import com.ixlefen.AdDataSource;
import com.ixlefen.AppConfigUtil;
import com.ixlefen.GlobalConfig;

public class VideoVolumeStrategy {

    public enum VolumeConfigItem {
        GDT_CONFIG_ITEM {
            @Override
            public boolean matchConfigItem(AdDataSource dataSource) {
                // Only a non-null source whose ad source type is 1 matches, so a null source ends
                // at the default.
                return dataSource != null && 1 == dataSource.getAdSourceType();
            }

            @Override
            public String getConfigKey(AdDataSource dataSource) {
                return "gdt_reward_video_volume_switch";
            }
        },
        ;

        public abstract boolean matchConfigItem(AdDataSource dataSource);

        public abstract String getConfigKey(AdDataSource dataSource);
    }


    public static boolean readSwitch(String configValue, boolean ifNone) {
        String config = AppConfigUtil.getConfig(
            GlobalConfig.getInstance().getContext(), configValue);
        if (!TextUtils.isEmpty(config)) {
            // Any other non-empty value, for example "0" or "true", yields false.
            return "1".equals(config);
        }
        return ifNone;
    }

    /**
     * 给不用的广告数据查找对应的声音开关配置值
     *
     * @param dataSource 广告数据
     * @param ifNone     没有配置时使用的默认值
     * @return 声音开关
     */
    public static boolean getVolumeSwitch(AdDataSource dataSource, boolean ifNone) {
        VolumeConfigItem[] values = VolumeConfigItem.values();
        // Enum declaration order sets precedence, and the first matching item wins.
        for (VolumeConfigItem value : values) {
            if (value.matchConfigItem(dataSource)) {
                return readSwitch(value.getConfigKey(dataSource), ifNone);
            }
        }
        return ifNone;
    }
}
