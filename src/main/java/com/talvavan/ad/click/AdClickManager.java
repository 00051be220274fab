package com.talvavan.ad.click;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.android.zhuishushenqi.module.advert.NativeAd;
import com.sollalix.zhuishushenqi.adcenter.bean.AdSwitchBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the ad click config of the reader's ads and the click state. Click tasks (guided and
 * mistaken clicks) are part of the ad service, which this build does not include: none is
 * prepared, and every ad may be shown.
 */
public final class AdClickManager {

    public static final AdClickManager instance = new AdClickManager();

    private AdClickConfig clickConfig;
    private boolean adClicked;
    private boolean debugEnabled;

    public static AdClickManager getInstance() {
        return instance;
    }

    public static boolean isDebug() {
        return instance.debugEnabled;
    }

    public static boolean canShowPageAd(NativeAd ad) {
        return true;
    }

    public static boolean canShowChapterAd(NativeAd ad) {
        return true;
    }

    public AdClickConfig getClickConfig() {
        return clickConfig;
    }

    /** Takes the click config out of the ad switch config; null clears it. */
    public void setClickConfig(AdSwitchBean.DataBean.ConfigBean bean) {
        if (bean == null) {
            clickConfig = null;
            return;
        }
        clickConfig = new AdClickConfig(
                split(bean.businessKeywords), split(bean.keywords),
                bean.landingPageCopywriting, bean.landingPageBackSeconds, bean.landingPageBackSecondsVideo,
                bean.activateClickCopywriting, bean.activateViewCopywriting,
                bean.landingPageViewSeconds, bean.landingPageViewRewardMinutes,
                bean.activateViewSeconds, bean.activateViewRewardMinutes,
                bean.activateViewRewardCopywriting, bean.landingPageViewRewardCopywriting,
                bean.tryPlayCopywriting, bean.tryPlayInstallCopywriting, bean.tryPlayInstallFailCopywriting,
                bean.tryPlayFailCopywriting, bean.tryPlaySuccessCopywriting,
                toInt(bean.tryPlayTaskSeconds), toInt(bean.tryPlayRewardMinutes),
                toInt(bean.downloadVideoDisableSeconds), toInt(bean.downloadImgDisableSeconds),
                bean.landingPageGuideRate, bean.landingPageClickGuideCopywriting,
                bean.tryPlayGuideRate, bean.tryPlayClickGuideCopywriting,
                bean.goldCoinTaskRate, bean.goldCoinClickGuideCopywriting, bean.goldCoinViewGuideCopywriting,
                bean.goldCoinRewardCopywriting,
                bean.activateClickGuideCopywriting, bean.activateViewGuideCopywriting, bean.activateRewardCopywriting,
                bean.downloadClickGuideCopywriting, bean.downloadViewGuideCopywriting,
                bean.downloadSetupGuideCopywriting, bean.downloadPlayRewardCopywriting,
                null);
    }

    private static List<String> split(String words) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(words)) {
            for (String word : words.split(",")) {
                if (!word.trim().isEmpty()) {
                    list.add(word.trim());
                }
            }
        }
        return list;
    }

    private static int toInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public boolean isAdClicked() {
        return adClicked;
    }

    public void setAdClicked(boolean adClicked) {
        this.adClicked = adClicked;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public boolean getDebugEnabled() {
        return debugEnabled;
    }

    public boolean isMistakeClick() {
        return false;
    }

    public boolean isLoyalUserMatched() {
        return false;
    }

    public boolean isExposureGuided() {
        return false;
    }

    public boolean isInteractionPending() {
        return false;
    }

    public void prepareAdClick(NativeAd ad, int chapterIndex, Activity activity, ViewGroup adLayout, Runnable onClick) {
    }

    public void attachAdLayout(Activity activity, ViewGroup adLayout) {
    }

    public void showTaskView(Activity activity, ViewGroup adLayout) {
    }

    public void resumeClickTask(Activity activity) {
    }
}
