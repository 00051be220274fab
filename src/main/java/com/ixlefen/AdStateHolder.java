/*
 * Holds process-wide ad state in static fields, plus a lazily created singleton that carries the
 * current screen's activity, book and new-user data. Server config reaches the statics through
 * applyAdSwitchConfig, which turns a name/value list into fresh day-one and double-splash config
 * objects. applyAdvertStrategy records the strategy position id that getStrategyPositionId later
 * returns as text. loadShakeIdAllowList fills the allow-list string that isShakeIdAllowed reads,
 * so no id passes until the loader has stored a non-empty value.
 */
package com.ixlefen;

import android.app.Activity;
import android.text.TextUtils;

import com.android.zhuishushenqi.module.advert.topon.splash.DoubleSplashConfig;
import com.sollalix.zhuishushenqi.adcenter.bean.AdDay1UserBean;
import com.sollalix.zhuishushenqi.adcenter.bean.AdListBean;
import com.sollalix.zhuishushenqi.adcenter.bean.AdSwitchBean;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.MysteryBookList;
import com.sollalix.zhuishushenqi.model.NewUserAttribute;

import java.lang.ref.WeakReference;
import java.util.List;

public class AdStateHolder {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    public static volatile AdStateHolder instance = null;
    
    public static String adSourceTag;
    public static boolean splashAdShown;
    public static boolean interstitialAdShown;
    public static boolean rewardAdLoaded;
    public static boolean bannerAdEnabled;
    public static boolean videoAdEnabled;
    /** True for five minutes after a monthly membership was opened. */
    public static boolean monthlyOpened;
    
    public static AdDay1UserBean day1AdConfig;
    public static DoubleSplashConfig doubleSplashConfig;
    
    public static String abTestGroup = "A";
    
    public static boolean welcomeShown;
    public static boolean fullScreenAdShown;
    public static boolean vipDialogShown;
    public static boolean coldStartFlag;
    public static boolean firstLaunchFlag;
    public static long lastAdRequestTime;
    public static boolean rewardedFlag;
    public static boolean shakeEnabled;
    public static boolean guideShown;
    public static boolean noticeShown;
    public static boolean adLoaded;
    
    public static String userChannel;
    public static String userGroupId;
    public static long cutoffTimestamp = 1597420800000L;
    
    public WeakReference<Activity> activityRef;
    public BookInfo bookInfo;
    public int currentIndex;
    public NewUserAttribute newUserAttribute;
    public List<MysteryBookList.MysteryBookRoot> mysteryBookList;
    
    public static int strategyPositionId;
    public static String shakeIdAllowList = "";
    
    public static String deviceTag;
    public static String sessionTag;
    public static String campaignTag;

    /**
     * Matches by substring of the whole list string, not by separate entries: with a list of
     * "ab,cd", both "ab" and "b,c" pass. Null or empty input fails.
     */
    public static boolean isShakeIdAllowed(String str) {
        return !TextUtils.isEmpty(str) && !TextUtils.isEmpty(shakeIdAllowList) && shakeIdAllowList.contains(str);
    }

    public static AdStateHolder getInstance() {
        // The outer unlocked check skips the lock once the instance exists; the inner check stops
        // two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (AdStateHolder.class) {
                if (instance == null) {
                    instance = new AdStateHolder();
                }
            }
        }
        return instance;
    }

    public static String getStrategyPositionId() {
        // Returns "0" until applyAdvertStrategy has stored a value, since the int field defaults
        // to zero.
        return String.valueOf(strategyPositionId);
    }

    public static void loadShakeIdAllowList() {
        // Any exception while reading the config resets the list to empty rather than keeping an
        // older value.
        try {
            shakeIdAllowList = AppConfigUtil.getConfig(GlobalConfig.getInstance().getContext(), "reader_baidu_shake_id_allow_list");
        } catch (Exception e) {
            shakeIdAllowList = "";
        }
    }

    public static void applyAdSwitchConfig(AdSwitchBean.DataBean dataBean) {
        // A null bean or an empty item list returns before anything is touched, so the configs
        // from the last successful call stay in place.
        if (dataBean == null) {
            return;
        }
        try {
            List<AdSwitchBean.DataBean.NameValueBean> items = dataBean.items;
            if (items == null || items.isEmpty()) {
                return;
            }
            // Both configs are replaced with new objects whenever there is at least one item, even
            // if no names match, so fields not named in this list fall back to the objects'
            // defaults.
            day1AdConfig = new AdDay1UserBean();
            doubleSplashConfig = new DoubleSplashConfig();
            // Unknown names are ignored, and a repeated name lets the later value win. An
            // exception from an item, such as a null element, reaches the outer catch and stops
            // the loop, leaving the configs partly filled.
            for (AdSwitchBean.DataBean.NameValueBean nameValueBean : items) {
                String str = nameValueBean.name;
                String str2 = nameValueBean.value;
                if (TextUtils.equals("day1ProtectionPosition", str)) {
                    day1AdConfig.day1ProtectionPosition = str2;
                } else if (TextUtils.equals("day1IntervalDays", str)) {
                    // A value that is not an integer is skipped and the field keeps its default;
                    // the other integer fields below behave the same way.
                    try {
                        day1AdConfig.day1IntervalDays = Integer.parseInt(str2);
                    } catch (Exception e) {
                    }
                } else if (TextUtils.equals("day1ProtectionDays", str)) {
                    try {
                        day1AdConfig.day1ProtectionDays = Integer.parseInt(str2);
                    } catch (Exception e2) {
                    }
                } else if (TextUtils.equals("day1Exposure", str)) {
                    try {
                        // Any nonzero integer counts as true, so "0" gives false and "2" gives
                        // true.
                        day1AdConfig.day1Exposure = Integer.parseInt(str2) != 0;
                    } catch (Exception e3) {
                    }
                } else if (TextUtils.equals("day1ReadMinutes", str)) {
                    try {
                        day1AdConfig.day1ReadMinutes = Integer.parseInt(str2);
                    } catch (Exception e4) {
                    }
                } else if (TextUtils.equals("doubleSplashDeviceEnd", str)) {
                    doubleSplashConfig.parseDoubleSplashDeviceEnd(str2);
                } else if (TextUtils.equals("doubleSplashRate", str)) {
                    doubleSplashConfig.parseDoubleSplashRate(str2);
                } else if (TextUtils.equals("doubleSplashInterval", str)) {
                    doubleSplashConfig.parseDoubleSplashInterval(str2);
                }
            }
        } catch (Exception e5) {
        }
    }

    public static void applyAdvertStrategy(AdListBean.DataBean.AdvertsBean advertsBean) {
        if (advertsBean != null) {
            strategyPositionId = advertsBean.strategyPositionId;
        }
    }

    public BookInfo getBookInfo() { return this.bookInfo; }
    public Activity getActivity() { 
        WeakReference<Activity> weakReference = this.activityRef; 
        // Null both when no activity was set and when the referenced activity has been garbage
        // collected.
        if (weakReference != null) return weakReference.get(); 
        return null; 
    }
    public NewUserAttribute getNewUserAttribute() { return this.newUserAttribute; }

    public void setBookInfo(BookInfo bookInfo2) { this.bookInfo = bookInfo2; }
    public void setCurrentIndex(int i) { this.currentIndex = i; }
    public void setActivity(Activity activity) { 
        WeakReference<Activity> weakReference = this.activityRef; 
        // The old reference is cleared before being replaced; the weak reference lets the holder
        // point at an activity without keeping it alive.
        if (weakReference != null) weakReference.clear(); 
        this.activityRef = new WeakReference<>(activity); 
    }
    public void setNewUserAttribute(NewUserAttribute newUserAttribute2) { this.newUserAttribute = newUserAttribute2; }
    public void setMysteryBookList(List<MysteryBookList.MysteryBookRoot> list) { this.mysteryBookList = list; }
}
