/*
 * Carries the ad switch response: an ok flag and a DataBean holding the reward-video config, the
 * main ConfigBean and a free-form name/value list. getConfigBean and getRvConfigBean reach into
 * data null-safely, returning null when data is absent, so callers check once and then read the
 * public fields directly. ConfigBean is a flat set of numeric limits, on/off flags and copy
 * strings with no logic of its own. Any field left unset keeps Java's default of 0, false or null.
 */
package com.sollalix.zhuishushenqi.adcenter.bean;

import java.io.Serializable;
import java.util.List;

public class AdSwitchBean implements Serializable
{
    private static final long serialVersionUID = 7580282534457831259L;

    public boolean ok;

    public DataBean data;

    /**
     * Returns null both when data is missing and when data has no config, so one null check covers
     * both cases.
     */
    public DataBean.ConfigBean getConfigBean()
    {
        return data != null ? data.config : null;
    }

    /**
     * Same null-safe access for the encourageVideo section; a null result means no reward-video
     * settings at all, which is not the same as isClose being false.
     */
    public DataBean.RewardVideoConfig getRvConfigBean()
    {
        return data != null ? data.encourageVideo : null;
    }

    public static class DataBean implements Serializable
    {
        private static final long serialVersionUID = 7918058987222108383L;

        public RewardVideoConfig encourageVideo;
        public ConfigBean config;

        /**
         * Raw name/value pairs; this nested NameValueBean is its own type with no parsing helpers,
         * so value stays text and callers convert it themselves.
         */
        public List<NameValueBean> items;

        public static class NameValueBean implements Serializable
        {
            private static final long serialVersionUID = 3186881426512366227L;

            public String name;
            public String value;
        }

        /**
         * When not set, isClose keeps its default of false.
         */
        public static class RewardVideoConfig implements Serializable
        {
            public boolean isClose;
        }

        /**
         * Every field is public and mutable; limits and intervals are plain ints with no range
         * checks here, so negative or zero values reach callers unchanged.
         */
        public static class ConfigBean implements Serializable
        {
            private static final long serialVersionUID = 619117398192215883L;

            public long installTime;
            public long installTimeHuaWeiMi;
            public long new_ad_install_time;
            public int new_ad_position_fixed;

            public int skipSplashTime;
            public int coldStartupSplashNum;
            public int vipColdStartupSplashNum;

            public int hotScreenIntervalTime;  // 全屏热启动广告展示间隔
            public int hotScreenIntervalTimeVip;  // VIP全屏热启动广告展示间隔
            public int hotScreenLimitEveryday;  // 全屏热启动广告每天最大展示次数
            public int hotScreenLimitEverydayVip;  // VIP全屏热启动广告每天最大展示次数

            public int interstitialNum;
            public int interstitialTime;
            public int listenInfoFlow;  // 听书频道信息流广告
            public int cacheExpireTime;  // 缓存过期时间

            public boolean isCloseAdvert;  // 是否关闭所有广告
            public boolean isShowBannerAdvert;
            public boolean isShowTurnPageAdvert;

            public boolean isCloseMakeMoneyAdvert;  // 是否关闭奖励广告
            public boolean isCloseMakeMoneyGuide;  // 是否关闭奖励广告引导

            public boolean is4gPlayVideo;

            public boolean isSlideInClick;
            public int slideInClickEachNum;
            public int slideInClickSpaceTime;

            public String ylhRewardCopywriting;  // 广点通奖励文案
            public int ylhRewardAdFreeSeconds;  // 广点通广告免费时间 单位：秒

            public String deviceEnd;
            public String deviceEndListen;
            public String appName;

            public String activateRewardCopywriting;
            public String activateClickGuideCopywriting;
            public String activateClickCopywriting;

            public String activateViewGuideCopywriting;
            public String activateViewCopywriting;
            public String activateViewRewardCopywriting;
            public int activateViewSeconds;
            public int activateViewRewardMinutes;

            public String downloadSetupGuideCopywriting;
            public String downloadPlayRewardCopywriting;
            public String downloadClickGuideCopywriting;
            public String downloadViewGuideCopywriting;

            public String downloadVideoDisableSeconds;  // 视频广告免广告使用时长提示文案
            public String downloadImgDisableSeconds;  // 图片广告免广告使用时长提示文案

            /**
             * Held as an int rather than a boolean, so callers must compare it to a number to read
             * the switch.
             */
            public int smallVideo;  // 是否开启小视频
            public String keywords;
            public int limit58Num;

            public int goldCoinTaskRate;  // 补充任务金币广告任务弹出概率
            public String goldCoinRewardCopywriting;
            public String goldCoinClickGuideCopywriting;
            public String goldCoinViewGuideCopywriting;

            public int tryPlayGuideRate;  // 试玩任务层弹窗概率
            public String tryPlayInstallCopywriting;
            public String tryPlayCopywriting;

            public String tryPlaySuccessCopywriting;
            public String tryPlayFailCopywriting;
            public String tryPlayClickGuideCopywriting;
            public String tryPlayInstallFailCopywriting;
            /**
             * This field and tryPlayTaskSeconds carry numbers as strings, so callers must parse
             * them and must handle text that is not a number.
             */
            public String tryPlayRewardMinutes;  // 试玩任务奖励阅读时长（分钟）
            public String tryPlayTaskSeconds;  // 试玩完成时间

            // 穿山甲广告相关
            public String businessKeywords;  // 关键字
            public String adSensitive;  // 敏感内容
            public int oldUserOrdinaryTurnPageNum;  // 老用户普通广告翻页次数
            public int oldUserVideoTurnChapterNum;  // 老用户视频广告翻章次数

            public int newUserOrdinaryTurnPageNum;  // 新用户普通广告翻页次数
            public int newUserVideoTurnChapterNum;  // 新用户视频广告翻章次数

            // Banner广告相关
            public String banner_switch;
            public String banner_switch_icon;
            public String banner_desc;
            public int banner_videoFreeSeconds;

            // 落地页相关
            public int landingPageGuideRate;
            public String landingPageClickGuideCopywriting;
            public String landingPageCopywriting;
            public int landingPageViewSeconds;
            public String landingPageViewRewardCopywriting;
            public int landingPageViewRewardMinutes;  // 视频广告奖励免广告时长
            public int landingPageBackSeconds;  // 图片广告，用户点左上角返回后，再次进广告页需要展示的时间
            public int landingPageBackSecondsVideo;  // 视频广告，点击返回后，再次进广告页需要展示的时间
        }
    }
}
