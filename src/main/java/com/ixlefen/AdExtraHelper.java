package com.ixlefen;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNative;
import com.anythink.rewardvideo.api.ATRewardVideoAd;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * What the app adds around the mediation SDK's ads: the channel and the personalized-ads choice
 * they are requested with, the native requests kept alive while they load, the reward video
 * requests, and the ad's own fields added to the tracking data of its events.
 */
public final class AdExtraHelper {
    /** The placement the user tag was last set for (the splash sets it first). */
    public static String sdkUserTag;
    /** The app channel the ads are requested for. */
    public static String channel;
    /** Whether personalized ads may be shown; follows the user's personal recommendation setting. */
    public static boolean personalizedAds = true;
    private static final Set<ATNative> loadingNatives = new HashSet<>();

    private AdExtraHelper() {
    }

    public static void initChannels() {
        channel = AppChannelManager.getChannel();
    }

    public static void updatePersonalizedAdStatus() {
        personalizedAds = PrivacySettingsHelper.isPersonalRecommendEnabled();
    }

    /** Keeps a native request referenced until its load ends. */
    public static synchronized void addNativeAd(ATNative nativeAd) {
        if (nativeAd != null) {
            loadingNatives.add(nativeAd);
        }
    }

    public static synchronized void removeNativeAd(ATNative nativeAd) {
        loadingNatives.remove(nativeAd);
    }

    /** A reward video request for the placement, listened to by the listener; the caller loads it. */
    public static ATRewardVideoAd loadRewardVideo(Activity activity, String placementId, String userId,
                                                  AnyThinkRewardVideoListener listener) {
        ATRewardVideoAd ad = new ATRewardVideoAd(activity, placementId);
        Map<String, Object> extra = new HashMap<>();
        extra.put("user_id", userId);
        ad.setLocalExtra(extra);
        ad.setAdListener(listener);
        return ad;
    }

    /** Same as loadRewardVideo; the caller shows the video once it is loaded. */
    public static ATRewardVideoAd showRewardVideo(Activity activity, String placementId, String userId,
                                                  AnyThinkRewardVideoListener listener) {
        return loadRewardVideo(activity, placementId, userId, listener);
    }

    /** A copy of the tracking data with the ad's network, placement and price added. */
    public static Map<String, Object> withAdInfo(Map<String, Object> data, ATAdInfo adInfo) {
        Map<String, Object> result = data == null ? new HashMap<String, Object>() : new HashMap<>(data);
        if (adInfo != null) {
            result.put("network_firm_id", adInfo.getNetworkFirmId());
            result.put("network_placement_id", adInfo.getNetworkPlacementId());
            result.put("topon_placement_id", adInfo.getTopOnPlacementId());
            result.put("ecpm", adInfo.getEcpm());
        }
        return result;
    }
}
