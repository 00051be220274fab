/*
 * Models the ad-rule configuration response: a code, a message and a DataBean whose
 * ConfigJsonModel groups the rule sections. Callers reach the rules through getConfigData, which
 * yields null when data is absent. ConfigJsonModel answers callers by reading those sections in
 * one of three ways. Name/value lists are scanned by key through getIntValueByName and parsed to
 * int. Threshold beans return a Before or After number depending on whether a count is under a
 * cutoff. Other sections are handed out as-is. The parsing helpers are lenient, turning missing or
 * malformed text into 0 or another fallback rather than an exception.
 */
package com.sollalix.zhuishushenqi.adcenter.bean;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/**
 * 广告配置变更开关
 */
public class AdProbabilityConfigBean
{
    /**
     * Result code of the response; isSuccessFul treats only exactly 200 as success.
     */
    private int code;
    private String msg;
    private DataBean data;

    /**
     * Null-safe shortcut to the parsed rules: returns null when data is absent, so callers must
     * still check before calling any ConfigJsonModel method.
     */
    public ConfigJsonModel getConfigData()
    {
        return data != null ? data.configJsonModel : null;
    }

    public DataBean getData()
    {
        return data;
    }

    public boolean isSuccessFul()
    {
        return 200 == code;
    }

    public static class DataBean implements Serializable
    {
        private static final long serialVersionUID = -1989011683079551947L;

        private String id;
        private ConfigJsonModel configJsonModel;

        public String getId()
        {
            return id;
        }

        public ConfigJsonModel getConfigJsonModel()
        {
            return configJsonModel;
        }
    }

    /**
     * Most lookups here fall back to 0 when a section or key is missing, so a missing entry and an
     * entry configured as 0 look the same to callers; getUnionMistakeClickFactor falls back to 1.0
     * instead.
     */
    public static class ConfigJsonModel implements Serializable
    {
        private static final long serialVersionUID = 4699328826360359582L;

        /**
         * 所有的场景
         */
        private List<NameValueBean> scenes;
        /**
         * 阅读器广告规则
         */
        private List<NameValueBean> readerAdvert;
        /**
         * 广告点击间隔配置，值为字符
         */
        private List<NameValueBean> advertInterval;
        /**
         * 穿山甲广告误点击刷量干扰系数
         */
        private List<NameValueBean> advertCoefficient;
        /**
         * 广告价格区间比例配置
         */
        private List<AdvertPriceRateBean> advertPriceRateConfig;
        /**
         * 章节末广告配置
         */
        private ChapterEndCountdownBean chapterEndCountdown;
        /**
         * 视频解锁章节配置
         */
        private AdProbabilityBean.VideoUnlockConfig videoUnlockConfig;
        /**
         * 底部文案配置
         */
        private BottomCopyProbabilityBean bottomCopyProbability;

        private DeepReadConfig deepReadConfig;

        private FontSizeIntervalConfig fontSizeConfig;

        private SingleBookReadBean singleBookRead;

        private EventRateBean eventRate;
        /**
         * 章内广告
         */
        private AdvertConfigBean chapterAdvertConfig;
        /**
         * 正文插入广告
         */
        private AdvertConfigBean chapterTextAdvertConfig;
        /**
         * 广告投放区域
         */
        private AreaBean area;

        private ListenBookAdvertConfig listenBookAdvertConfig;

        /**
         * 百度loading页配置
         */
        private List<NameValueBean> baiduPageConfig;

        public List<NameValueBean> getReaderAdvert()
        {
            return readerAdvert;
        }

        public BottomCopyProbabilityBean getBottomCopyProbability()
        {
            return bottomCopyProbability;
        }

        public DeepReadConfig getDeepReadConfig()
        {
            return deepReadConfig;
        }

        public FontSizeIntervalConfig getFontSizeConfig()
        {
            return fontSizeConfig;
        }

        public AdProbabilityBean.VideoUnlockConfig getVideoUnlockConfig()
        {
            return videoUnlockConfig;
        }

        /**
         * 事件频控
         */
        public boolean matchEventInterval(int duration)
        {
            // True only if the rule exists and either the interval is 0 (no limit) or duration is
            // strictly greater; with eventIntervalMinutes 30, duration 30 gives false and 31 gives
            // true, and a missing eventRate gives false.
            return eventRate != null && (eventRate.eventIntervalMinutes == 0 || duration > eventRate.eventIntervalMinutes);
        }

        /**
         * 章节广告配置
         */
        public AdvertConfigBean getChapterAdvertConfig()
        {
            return chapterAdvertConfig;
        }

        public AdvertConfigBean getChapterTextAdvertConfig()
        {
            return chapterTextAdvertConfig;
        }

        public AreaBean getArea()
        {
            return area;
        }

        /**
         * Maps the area switch to 1 or 0, treating a missing area section as 0;
         * cumulativeReadMinutes plays no part here.
         */
        public int getAreaProbability()
        {
            return area != null && area.isShow ? 1 : 0;
        }

        /**
         * 章末广告
         */
        public AdProbabilityBean.ChapterEndConfig getChapterEndConfig()
        {
            // Builds a fresh ChapterEndConfig on each call, so changes to the returned object do
            // not touch this bean; returns null when the section is absent.
            return chapterEndCountdown != null ? chapterEndCountdown.getChapterEndConfig() : null;
        }

        public ListenBookAdvertConfig getListenBookAdvertConfig()
        {
            return listenBookAdvertConfig;
        }

        /**
         * 阅读时长触发场景
         *
         * @param duration 阅读时长
         */
        public int getReadTimeProbability(boolean isFirstDay, int duration)
        {
            // Same threshold rule as DeepReadConfig.getRate, with a missing section giving 0; for
            // example first_Minutes 10 with duration 9 returns first_Before, while 10 or more
            // returns first_After because the compare is strictly less-than.
            if (deepReadConfig == null)
            {
                return 0;
            }
            if (isFirstDay)
            {
                return duration < deepReadConfig.first_Minutes ? deepReadConfig.first_Before : deepReadConfig.first_After;
            }
            else
            {
                return duration < deepReadConfig.notFirst_Minutes ? deepReadConfig.notFirst_Before : deepReadConfig.notFirst_After;
            }
        }

        /**
         * 单本书深度触发场景
         *
         * @param isDeepRead 是否深度阅读
         * @param chapters   阅读章节
         */
        public int getChapterProbability(boolean isDeepRead, int chapters)
        {
            // A missing section gives 0; otherwise chapters below the cutoff take the Before
            // value, so with deep_Chapter 5, chapters 4 returns deep_Before and 5 returns
            // deep_After.
            if (singleBookRead == null)
            {
                return 0;
            }
            if (isDeepRead)
            {
                return chapters < singleBookRead.deep_Chapter ? singleBookRead.deep_Before : singleBookRead.deep_After;
            }
            else
            {
                return chapters < singleBookRead.notDeep_Chapter ? singleBookRead.notDeep_Before : singleBookRead.notDeep_After;
            }
        }

        /**
         * 获取广告点击间隔
         */
        public int getClickInterval(boolean isFirstDay)
        {
            // Looks up the string value under firstDay or nonFirstDay and parses it as an int; a
            // missing list, a missing key or a non-numeric value yields 0.
            return getIntValueByName(advertInterval, isFirstDay ? "firstDay" : "nonFirstDay");
        }

        /**
         * 穿山甲广告误点击刷量干扰系数
         */
        public float getUnionMistakeClickFactor(String name)
        {
            // Starts from 1.0 and keeps it when the list or name is empty, when no entry matches,
            // or when the matching value fails to parse.
            float factory = 1.0f;
            if (advertCoefficient != null && !advertCoefficient.isEmpty() && !TextUtils.isEmpty(name))
            {
                for (NameValueBean bean : advertCoefficient)
                {
                    // Only the first entry with this name counts; the loop stops there whether
                    // parsing succeeds or not.
                    if (TextUtils.equals(name, bean.name))
                    {
                        try
                        {
                            factory = Float.parseFloat(bean.value);
                            break;
                        }
                        catch (Exception e)
                        {
                            factory = 1.0f;
                            break;
                        }
                    }
                }
            }
            // Clamps the result to at least 1.0: a configured 0.5 comes back as 1.0, while 2.5 is
            // returned unchanged.
            return Math.max(factory, 1.0f);
        }

        /**
         * 场景概率
         */
        public int getSceneProbability(String scene)
        {
            // Scene names are matched exactly; an unknown scene gives 0, just like one configured
            // at 0.
            return getIntValueByName(scenes, scene);
        }

        /**
         * 百度loading页非留存区间参数
         *
         * @param isLoyal 是否为忠实用户
         * @return 非留存区间不退出的秒数
         */
        public int getBaiduLpNoExitSeconds(boolean isLoyal)
        {
            // Reads loyalty or disloyalty from the loading-page list; returns 0 when unset or
            // unparseable.
            return getIntValueByName(baiduPageConfig, isLoyal ? "loyalty" : "disloyalty");
        }

        /**
         * 百度loding页点击概率
         */
        public int getBaiduRwoRate()
        {
            return getIntValueByName(baiduPageConfig, "twoRate");
        }

        /**
         * 百度loading页等待加载界面打开时间
         *
         * @return 时间
         */
        public int getBaiduTaskDuration(boolean isOneTask)
        {
            // Picks oneTaskDuration or twoTaskDuration from the same list as the two methods
            // above; returns 0 when unset.
            return getIntValueByName(baiduPageConfig, isOneTask ? "oneTaskDuration" : "twoTaskDuration");
        }
    }

    public static class NameValueBean implements Serializable
    {
        private static final long serialVersionUID = 7970623302436510410L;

        public String name;
        public String value;

        /**
         * Parses value leniently: null, empty or non-numeric text gives 0 instead of throwing, so
         * "15" gives 15 and "1.5" gives 0.
         */
        public int intValue()
        {
            return parseIntValue(value, 0);
        }

        public long longValue()
        {
            return parseLongValue(value, 0L);
        }
    }

    /**
     * Two cutoff rules, one for first-day users and one for the rest; each returns its Before
     * value below the minute cutoff and its After value at or above it.
     */
    public static class DeepReadConfig implements Serializable
    {
        private static final long serialVersionUID = -3659981304513891080L;

        private int first_Minutes;
        private int first_Before;

        private int first_After;
        private int notFirst_Minutes;
        private int notFirst_Before;
        private int notFirst_After;

        public int getMinutes(boolean isFirstDay)
        {
            return isFirstDay ? first_Minutes : notFirst_Minutes;
        }

        /**
         * 阅读时长，广告展示概率
         */
        public int getRate(boolean isFirstDay, int duration)
        {
            if (isFirstDay)
            {
                return duration < first_Minutes ? first_Before : first_After;
            }
            else
            {
                return duration < notFirst_Minutes ? notFirst_Before : notFirst_After;
            }
        }
    }

    /**
     * Chapter-count counterpart of DeepReadConfig: a deep and a non-deep cutoff, each with a
     * Before and an After value.
     */
    public static class SingleBookReadBean implements Serializable
    {
        private static final long serialVersionUID = 1720990455755427862L;

        private int deep_Chapter;
        private int deep_Before;
        private int deep_After;
        private int notDeep_Chapter;
        private int notDeep_Before;
        private int notDeep_After;

        /**
         * 阅读章节数，广告展示概率
         *
         * @param isDeepRead 是否深度阅读
         * @param readCount  阅读章节数
         */
        public int getRate(boolean isDeepRead, int readCount)
        {
            // A readCount equal to the cutoff already takes the After value; with notDeep_Chapter
            // 3, a readCount of 2 gives notDeep_Before and 3 gives notDeep_After.
            if (isDeepRead)
            {
                return readCount < deep_Chapter ? deep_Before : deep_After;
            }
            else
            {
                return readCount < notDeep_Chapter ? notDeep_Before : notDeep_After;
            }
        }
    }

    /**
     * 底部广告文案
     */
    public static class BottomCopyProbabilityBean implements Serializable
    {
        private static final long serialVersionUID = 3303799252094888763L;

        public List<String> copys;
        public int probability;

        public List<String> getCopyList()
        {
            return copys;
        }
    }

    public static class FontSizeIntervalConfig implements Serializable
    {
        private static final long serialVersionUID = -1080458501376625265L;

        private List<SizeIntervalBean> deepRead; // 深度阅读
        private List<SizeIntervalBean> notDeepRead; // 非深度阅读

        /**
         * 获取某个字号的广告间隔，没有找到返回传入的默认间隔
         *
         * @param isDeepRead 是否为深度阅读
         * @param fontSize   字号
         */
        public int getInterval(boolean isDeepRead, String fontSize, int interval)
        {
            // Chooses the deep or non-deep table, then returns the first entry whose size text
            // equals fontSize.
            List<SizeIntervalBean> list = isDeepRead ? deepRead : notDeepRead;
            if (list != null && !list.isEmpty())
            {
                for (SizeIntervalBean bean : list)
                {
                    if (bean != null && TextUtils.equals(bean.size, fontSize))
                    {
                        // A matched entry with an interval of 0 or below does not override, so
                        // size "18" with interval 0 still returns the caller's interval.
                        return bean.interval > 0 ? bean.interval : interval;
                    }
                }
            }
            return interval;
        }
    }

    public static class SizeIntervalBean implements Serializable
    {
        private static final long serialVersionUID = -5651845699119122387L;

        public String size;
        public int interval;
    }

    public static class EventRateBean implements Serializable
    {
        private static final long serialVersionUID = 1641148346602235319L;

        public int eventIntervalMinutes;
    }

    public static class AdvertConfigBean implements Serializable
    {
        private static final long serialVersionUID = -2483481963015079391L;

        public int probability;
        public int mistake;
        public int x;
        public int y;
        public int z;
    }

    public static class AreaBean implements Serializable
    {
        private static final long serialVersionUID = 6763341514837457914L;

        public boolean isShow;
        public int cumulativeReadMinutes;
    }

    public static class ListenBookAdvertConfig implements Serializable
    {
        private static final long serialVersionUID = -1193415072588217719L;
        public List<RangeItemBean> listenBookAdvertRange;
        public List<NameValueBean> probability;

        public static class RangeItemBean implements Serializable
        {
            private static final long serialVersionUID = -5650385738924584186L;

            public double minEcpm;
            public double maxEcpm;
            public long listenTime;
        }

        public int getProbability(String netWorkType)
        {
            return getIntValueByName(probability, netWorkType);
        }
    }


    /**
     * Returns defValue for null or empty text and for any parse failure, including out-of-range
     * numbers such as "3000000000", which exceed int.
     */
    public static int parseIntValue(@Nullable String value, int defValue)
    {
        if (!TextUtils.isEmpty(value))
        {
            try
            {
                return Integer.parseInt(value);
            }
            catch (Exception e)
            {
                return defValue;
            }
        }
        return defValue;
    }

    /**
     * Same rule as parseIntValue but with long range, so "3000000000" parses here while "1e3"
     * falls back to defValue.
     */
    public static long parseLongValue(@Nullable String value, long defValue)
    {
        if (!TextUtils.isEmpty(value))
        {
            try
            {
                return Long.parseLong(value);
            }
            catch (Exception e)
            {
                return defValue;
            }
        }
        return defValue;
    }

    /**
     * @param list  配置集合
     * @param name  配置名称，匹配到，才赋值
     * @return 名称name配置的int值，如果没找到，返回0
     */
    private static int getIntValueByName(@Nullable List<NameValueBean> list, @Nullable String name)
    {
        // Shared lookup behind most getters: the first non-null entry whose name matches decides
        // the result, so a later duplicate name is ignored. If that first match fails to parse,
        // the result is 0 without trying later entries.
        if (list != null && !list.isEmpty() && !TextUtils.isEmpty(name))
        {
            for (NameValueBean bean : list)
            {
                if (bean != null && TextUtils.equals(bean.name, name))
                {
                    try
                    {
                        return Integer.parseInt(bean.value);
                    }
                    catch (Exception e)
                    {
                        return 0;
                    }
                }
            }
        }
        return 0;
    }

    public static class AdvertPriceRateBean implements Serializable
    {

        private static final long serialVersionUID = 2277350447510178742L;

        public double minEcpm;
        public double maxEcpm;
        public int rate;
    }

    public static class ChapterEndCountdownBean implements Serializable
    {
        private static final long serialVersionUID = 8882138222506930803L;

        public int chapterEnd;
        public int chapterReadSeconds;
        public int chapterTrigger;
        public int chapterCountdown;

        /**
         * Copies the four countdown fields into the reader-side shape, renaming chapterEnd to
         * chapter and so on; the values are copied as-is, 0 included.
         */
        public AdProbabilityBean.ChapterEndConfig getChapterEndConfig()
        {
            AdProbabilityBean.ChapterEndConfig config = new AdProbabilityBean.ChapterEndConfig();
            config.chapter = this.chapterEnd;
            config.readSeconds = this.chapterReadSeconds;
            config.trigger = this.chapterTrigger;
            config.countdown = this.chapterCountdown;
            return config;
        }
    }
}
