/*
 * Models the ad probability config response: an ok flag and a data object that bundles many small
 * sub-configs. These cover traffic probability, read-time and chapter thresholds, region gating,
 * mistaken-click settings, video unlock timing, incentive feed ranges and bottom copy text.
 * DataBean turns the raw fields into answers; most of them return 0, 1, false or null when a
 * sub-config is absent, so callers can ask without checking each piece first. Several sub-configs
 * are lists of name and value strings that the lookups scan by key and parse to numbers, falling
 * back to 0 or 1 on a miss or a bad value. The Gson @SerializedName annotations map JSON keys such
 * as android, Size and Copys onto differently named fields.
 */
package com.sollalix.zhuishushenqi.adcenter.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.ixlefen.GlobalConfig;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public class AdProbabilityBean implements Serializable {
    /**
     * 基础概率配置
     */
    private static final long serialVersionUID = -3394140083503914941L;
    public boolean ok;
    public DataBean data;


    /**
     * Holds timing and button text for the video unlock offer; x, y and z are minutes, which the
     * getters turn into milliseconds.
     */
    public static class VideoUnlockConfig implements Serializable {
        private static final long serialVersionUID = -3935565358536073980L;
        public int x;//分钟
        public int y;//分钟
        public int z;//分钟
        public int chapter;
        public int countdown;//倒计时
        public String buttonCopyBefore;//按钮前置文案
        public String buttonCopyAfter;//按钮后置文案
        public String buttonCopy;//按钮文案

        /**
         * Multiplying by a long literal widens the int before the product, so x = 5 gives 300,000
         * ms, and large minute counts cannot overflow int arithmetic.
         */
        public long getXInMillis() {
            return x * 60000L;
        }


        public long getYInMillis() {
            return y * 60000L;
        }


        public long getZInMillis() {
            return z * 60000L;
        }
    }

    public static class ChapterEndConfig implements Serializable {
        private static final long serialVersionUID = 910134090906684410L;
        public int chapter;
        public int trigger;
        public int readSeconds;
        public int countdown;
    }

    public static class AdFirstSlideClick implements Serializable {
        public int minutes;
        public int stayRate;
        public int slideClickRate;
    }

    public static class EventIntervalModel implements Serializable {
        private static final long serialVersionUID = 1933556158532297507L;
        public int minutes;
    }

    public static class AreaModel implements Serializable {
        private static final long serialVersionUID = 1704405405312117824L;
        public boolean isShow;//是否展示广告的地区
    }


    /**
     * The name is matched against an ad position code by getSceneProbability.
     */
    public static class SceneModel implements Serializable {
        private static final long serialVersionUID = -5069550738134632750L;
        public String name;//广告场景
        public int value;//流量概率
    }

    public static class UserModel implements Serializable {
        private static final long serialVersionUID = 8686165661626438548L;
        public int cumulativeReadMinutes;//用户累计阅读时长
    }


    public static class DeepReadModel implements Serializable {
        private static final long serialVersionUID = -847105103688487686L;
        public int before;//流量概率
        public int after;//流量概率
        public int minutes;//累计阅读时长
    }

    public static class BookReadModel implements Serializable {
        private static final long serialVersionUID = 6569280246905277046L;
        public int before;//流量概率
        public int after;//流量概率
        public int chapter;//累计阅读章节
    }

    /**
     * A generic string pair used by the coefficient, interval and landing-page reward lists.
     * DataBean parses value to a number only when it looks an entry up.
     */
    public static class NameValueBean implements Serializable {
        private static final long serialVersionUID = -3663512913617302984L;
        public String name;
        public String value;
    }

    public static class CoefficientModel implements Serializable {
        private static final long serialVersionUID = 5020476867381747821L;
        public List<NameValueBean> android;//系数配置
    }

    public static class IntervalProbabilityMode implements Serializable {


        private static final long serialVersionUID = 2371877011109680704L;
        public List<NameValueBean> android;//误点击概率间隔配置
    }

    public static class BdLandingPageRewardModel implements Serializable {
        private static final long serialVersionUID = 6307865528565165405L;
        public List<NameValueBean> android;//百度落地页激励任务配置

    }

    public static class AndroidConfig implements Serializable {
        private static final long serialVersionUID = 3266492893655760391L;
        public VideoUnlockConfig videoUnlockConfig;
    }


    /**
     * Each sub-config is private and is reached through the getters or the lookup methods below,
     * and those methods decide the fallback for a missing piece.
     */
    public static class DataBean implements Serializable {
        private static final long serialVersionUID = -1685966223151804410L;

        private AdFirstSlideClick adFirstSlideClick;
        private CoefficientModel coefficient;//系数配置
        private List<FontSizeInterval> fontSizeIntervals;//广告展示的字号
        private IntervalProbabilityMode intervalProbability;//误点击概率间隔配置
        private List<SceneModel> scenes;//流量配置
        private DeepReadModel deepRead;//深度阅读配置
        private BookReadModel bookRead;//分章流量配置
        private AreaModel area;//地区配置
        private UserModel user;//用户配置
        private EventIntervalModel eventInterval;
        private List<IncentiveInformation> incentiveInformationFlow;//激励信息流
        private BottomCopyProbability bottomCopyProbability;//底部文案
        /**
         * The JSON key android fills androidConfig, which only wraps the video unlock config.
         */
        @SerializedName("android")
        private AndroidConfig androidConfig;
        private ChapterEndConfig chapterEndConfig;
        private BdLandingPageRewardModel bdLandingPageReward;//百度落地页激励任务配置

        /**
         * 调试模式下总为 true，否则取地区配置的 isShow
         */
        public boolean canShow() {
            // Debug mode returns before the area check, so ads are allowed there even with no area
            // config; outside debug, a missing area means no ads.
            if (GlobalConfig.getInstance().isDebug()) {
                return true;
            }
            return area != null && area.isShow;
        }

        /**
         * 今日免广活动配置
         */
        public VideoUnlockConfig getVideoUnlockConfig() {
            return androidConfig != null ? androidConfig.videoUnlockConfig : null;
        }

        /**
         * 未配置时为 false；配置的分钟数为 0 或已超过时为 true
         */
        public boolean matchEventInterval(int installedMinutes) {
            // With no interval config the answer is false, and 0 minutes means no wait. Otherwise
            // the install must be strictly older than the setting: with 30 configured, 30 minutes
            // gives false and 31 gives true.
            if (this.eventInterval != null) {
                if (this.eventInterval.minutes == 0) {
                    return true;
                }
                if (installedMinutes <= this.eventInterval.minutes) {
                    return false;
                }
                return true;
            }
            return false;
        }


        /**
         * Picks before or after by comparing minutes read with deepRead.minutes. With minutes 20,
         * before 10 and after 50, reading 19 minutes gives 10 and reading 20 gives 50; no config
         * gives 0.
         */
        public int getReadTimeProbability(int minute) {
            if (deepRead == null) {
                return 0;
            }
            return minute < deepRead.minutes ? deepRead.before : deepRead.after;
        }

        /**
         * 0 when no user config is present.
         */
        public int getCumulativeReadMinutes() {
            return user != null ? user.cumulativeReadMinutes : 0;

        }

        /**
         * Uses the same threshold rule as getReadTimeProbability, but on chapters read; the switch
         * to after happens at exactly bookRead.chapter.
         */
        public int getChapterProbability(int chapter) {
            if (bookRead == null) {
                return 0;
            }
            return chapter < bookRead.chapter ? bookRead.before : bookRead.after;
        }

        /**
         * The integer form of canShow: 1 in debug or when the area allows ads, and 0 otherwise,
         * including when area is missing.
         */
        public int getAreaProbability() {
            if (GlobalConfig.getInstance().isDebug()) {
                return 1;
            }
            if (area == null) return 0;
            return area.isShow ? 1 : 0;
        }

        /**
         * Scans the list and returns the value of the first scene whose name equals the position
         * code, so later duplicates are ignored. No match, an empty list or an empty code gives 0.
         */
        public int getSceneProbability(String adPositionCode) {
            if (scenes != null && !scenes.isEmpty() && !TextUtils.isEmpty(adPositionCode)) {
                for (SceneModel scene : scenes) {
                    if (scene != null && TextUtils.equals(adPositionCode, scene.name)) {
                        return scene.value;
                    }
                }
            }
            return 0;
        }

        /**
         * Looks up a key in the landing-page reward list. The first entry whose name matches
         * decides the result, so a non-numeric value there gives 0 even if a later entry with the
         * same name holds a valid number.
         */
        public int getIntValue(String name) {
            List<NameValueBean> list = bdLandingPageReward != null ? bdLandingPageReward.android : null;
            if (list == null || list.isEmpty()) {
                return 0;
            }
            for (NameValueBean bean : list) {
                if (TextUtils.equals(bean.name, name)) {
                    try {
                        int value = Integer.parseInt(bean.value);
                        return value;
                    } catch (Exception e) {
                    }
                    return 0;
                }
            }
            return 0;
        }

        /**
         * Reads the loyalty or disloyalty key through getIntValue, so a missing or bad entry gives
         * 0 seconds.
         */
        public int getBaiduLpNoExitSeconds(boolean isLoyalty) {
            return getIntValue(isLoyalty ? "loyalty" : "disloyalty");

        }

        /**
         * Reads oneTaskDuration or twoTaskDuration the same way, giving 0 when the key is absent.
         */
        public int getBaiduTaskDuration(boolean isOneTask) {
            return getIntValue(isOneTask ? "oneTaskDuration" : "twoTaskDuration");

        }

        /**
         * Gives 1 when the list is missing or placeId is empty. Only the first entry named placeId
         * is parsed, and a parse failure stops the scan and keeps 1. The result is then raised to
         * at least 1, so 0.5 becomes 1 while 1.8 stays 1.8.
         */
        public float getUnionMistakeClickFactor(String placeId) {
            List<NameValueBean> list = coefficient != null ? coefficient.android : null;
            if (list == null || list.isEmpty() || TextUtils.isEmpty(placeId)) {
                return 1;
            }

            float factor = 1;
            for (NameValueBean bean : list) {
                if (TextUtils.equals(placeId, bean.name)) {
                    try {
                        factor = Float.parseFloat(bean.value);
                        break;
                    } catch (Exception e) {
                        break;
                    }
                }
            }
            // 不允许修改成 小于 1
            factor = Math.max(1, factor);
            return factor;
        }

        /**
         * 首次安装当日与非当日的误点击间隔
         */
        public int getMistakeClickInterval(boolean isInstalledDay1ToUsers) {
            // Chooses the firstDay or nonFirstDay key by the flag, then returns the first matching
            // entry's value as an int, or 0 if it is missing or not numeric; for example, a
            // firstDay value of "5" gives 5 on install day.
            List<NameValueBean> list = intervalProbability != null ? intervalProbability.android : null;
            if (list == null || list.isEmpty()) {
                return 0;
            }
            // 首安时间，默认使用 nonFirstDay
            String compareKey = isInstalledDay1ToUsers ? "firstDay" : "nonFirstDay";
            for (NameValueBean bean : list) {
                if (TextUtils.equals(bean.name, compareKey)) {
                    try {
                        int interval = Integer.parseInt(bean.value);
                        return interval;
                    } catch (Exception e) {
                    }
                    return 0;
                }
            }
            return 0;
        }

        public BookReadModel getBookRead() {
            return bookRead;
        }

        public BottomCopyProbability getBottomCopyProbability() {
            return bottomCopyProbability;
        }

        public List<IncentiveInformation> getIncentiveInformationFlow() {
            return incentiveInformationFlow;

        }

        public void setIncentiveInformationFlow(List<IncentiveInformation> incentiveInformationFlow) {
            this.incentiveInformationFlow = incentiveInformationFlow;
        }

        public List<FontSizeInterval> getFontSizeIntervals() {
            return fontSizeIntervals;
        }

        public AdFirstSlideClick getAdFirstSlideClick() {
            return adFirstSlideClick;
        }

        public void setAdFirstSlideClick(AdFirstSlideClick adFirstSlideClick) {
            this.adFirstSlideClick = adFirstSlideClick;
        }

        public ChapterEndConfig getChapterEndConfig() {
            return chapterEndConfig;
        }

        public EventIntervalModel getEventInterval() {
            return eventInterval;
        }


        public List<SceneModel> getScenes() {
            return scenes;
        }


        public DeepReadModel getDeepRead() {
            return deepRead;
        }

        public AndroidConfig getAndroid() {
            return androidConfig;
        }


        public UserModel getUser() {
            return user;
        }

        public AreaModel getArea() {
            return area;
        }
    }

    /**
     * Pairs a font size string with a page interval; the capitalized JSON keys Size and
     * IntervalPage map to the lowercase fields.
     */
    public static class FontSizeInterval implements Serializable {
        @SerializedName(value = "Size")
        public String size;
        @SerializedName(value = "IntervalPage")
        public int intervalPage;
    }

    /**
     * Holds a probability and the candidate copy lines for the bottom of the reading page, read
     * from the keys Probability and Copys.
     */
    public static class BottomCopyProbability implements Serializable {
        @SerializedName(value = "Probability")
        public int probability;//阅读底部流量概率
        @SerializedName(value = "Copys")
        public List<String> copyList;
    }

    /**
     * A named incentive feed entry whose Data holds an overall probability and a list of min, max
     * and time ranges.
     */
    public static class IncentiveInformation implements Serializable {
        private static final long serialVersionUID = 5146853839094747332L;
        private String name;
        private Data data;

        public String getName() {
            return name;
        }

        public Data getData() {
            return data;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setData(Data data) {
            this.data = data;
        }

    }

    /**
     * probability is a long here, while the scene, read and chapter probabilities in DataBean are
     * ints.
     */
    public static class Data implements Serializable {
        private static final long serialVersionUID = 1199809025570542540L;
        private long probability;
        private List<Config> configs;


        public List<Config> getConfigs() {
            return configs;
        }

        public long getProbability() {
            return probability;
        }

        public void setConfigs(List<Config> configs) {
            this.configs = configs;
        }

        public void setProbability(long probability) {
            this.probability = probability;
        }

    }

    /**
     * One band within an incentive entry, given as min, max and time longs; the class only stores
     * them.
     */
    public static class Config implements Serializable {
        private static final long serialVersionUID = -4712552020205629601L;
        private long max;
        private long min;
        private long time;


        public long getMax() {
            return max;
        }

        public long getMin() {
            return min;
        }

        public long getTime() {
            return time;
        }

        public void setMax(long max) {
            this.max = max;
        }

        public void setMin(long min) {
            this.min = min;
        }

        public void setTime(long time) {
            this.time = time;
        }

    }

}
