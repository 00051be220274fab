/*
 * Reads string settings from the online-parameter store through SharedPreferencesUtil and turns
 * them into booleans, numbers or a parsed ad-text filter, each with a fixed fallback when a value
 * won't parse. getConfig, getConfigValue and getStringConfig all resolve to the same lookup with
 * an empty default. Three checks return on in debug builds whatever is stored. It also keeps a
 * local counter for the voucher dialog and a reader start-time stamp under one preference key.
 */
package com.ixlefen;

import android.content.Context;

import com.google.gson.Gson;
import com.sollalix.zhuishushenqi.model.FilterOfAdText;

import java.util.HashMap;

/**
 * 应用配置工具类
 */
public class AppConfigUtil {

    /**
     * 是否开启UA设置
     */
    public static boolean isUaToggleEnabled(final Context context) {
        return "1".equals(AppConfigUtil.getConfig(context, "ua-toggle"));
    }

    /**
     * 是否展示赠送代金券弹窗
     */
    public static boolean shouldShowVoucherDialog(final Context context) {
        // The count is read before it is incremented, and count+1 is stored on every call, so the
        // first three calls (counts 0, 1, 2) return true and the fourth, reading 3, returns false.
        int sendCoupanDialogTime = SharedPreferencesUtil.getInt2(context, "send_voucher_dialog_time", 0);//代金券弹窗次数
        SharedPreferencesUtil.putInt(context, "send_voucher_dialog_time", sendCoupanDialogTime + 1);
        return sendCoupanDialogTime < 3;
    }

    /**
     * 开屏广告倒计时时间
     */
    public static long getAdSplashCountDownTime(final Context context) {
        final String countDownTime = AppConfigUtil.getConfig(context, "ad_splash_count_down_time");
        // A missing or non-numeric value falls back to 5; for example "3" gives 3.
        try {
            final long time = Long.parseLong(countDownTime);
            return time;
        } catch (Exception e) {
            return 5;
        }
    }

    /**
     * 获取String类型系统开关
     */
    public static String getStringConfig(final Context context, final String configName) {
        final String orientationOfAD = SharedPreferencesUtil.getOnlineParam(context, configName, "");
        return orientationOfAD;
    }

    public static String getConfig(Context context, String configName) {
        return getStringConfig(context, configName);
    }


    /*
     * 获取广告文字过滤信息
     */
    public static FilterOfAdText getAdTextFilter() {
        // Parses the adtxt_filter JSON with Gson; malformed JSON returns null instead of throwing.
        final String adTextFilter = AppConfigUtil.getConfig(GlobalConfig.getInstance().getContext(), "adtxt_filter");
        try {
            final Gson gson = new Gson();
            final FilterOfAdText filterOfAdText = gson.fromJson(adTextFilter, FilterOfAdText.class);
            return filterOfAdText;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取float类型系统开关
     */
    public static float getFloatConfig(final Context context, final String configName) {

        // Debug builds always get 1; otherwise "0.25" parses to 0.25 and anything unparsable
        // yields 0.
        if (GlobalConfig.getInstance().isDebug()) {
            return 1f;
        }
        final String strRate = AppConfigUtil.getConfig(context, configName);
        try {
            final float rate = Float.parseFloat(strRate);
            return rate;
        } catch (Exception e) {
            return 0f;
        }
    }

    public static boolean isAdSimSwitchOn(Context context) {
        // Counts as on for any value other than exactly "0", the empty default included.
        return !"0".equals(getConfig(context, "adver_goable_sim_switch"));
    }

    /**
     * 是否开启开关
     *
     * @return 配置值为"1"时返回true
     */
    public static boolean isConfigEnabled(final Context context, String onlineParams) {
        return "1".equals(getConfig(context, onlineParams));
    }

    /**
     * 清空每天看书开始时间
     */
    public static void clearReaderStartTime(final Context context, final String bookId,
                                            HashMap<String, String> map) {

        // Resets the key that recordReaderStartTime stamps back to 0; store failures are ignored.
        try {
            SharedPreferencesUtil.putLong(context, "start_reader_time_new", 0);
        } catch (Exception e) {
            //NO OP
        }
    }


    /**
     * Debug builds force true; elsewhere only an exact "0" turns the switch off, unlike
     * isConfigEnabled, which needs "1".
     */
    public static boolean isSwitchOn(final Context context, final String configKey) {
        if (GlobalConfig.getInstance().isDebug()) {
            return true;
        }
        return !"0".equals(getConfig(context, configKey));
    }

    public static boolean isRewardVideoAdEnabled(Context context) {
        if (GlobalConfig.getInstance().isDebug()) {
            return true;
        }
        // Stricter than isSwitchOn: outside debug the ad shows only for exactly "1".
        return "1".equals(getConfig(context, "switch_reward_video_ad_show"));
    }

    /**
     * 记录每日首次阅读时间
     */
    public static void recordReaderStartTime() {
        try {
            // Stores wall-clock milliseconds under the key that clearReaderStartTime resets.
            SharedPreferencesUtil.putLong(GlobalConfig.getInstance().getContext(), "start_reader_time_new", System.currentTimeMillis());
        } catch (Exception e) {
            //ignore
        }
    }

    public static String getH5Host() {
        return "https://h5.reader.example";
    }

    /** The base of the app's H5 pages. */
    public static String getH5BaseUrl() {
        return getH5Host();
    }

    public static String getConfigValue(Context context, String configName) {
        return getStringConfig(context, configName);
    }
}
