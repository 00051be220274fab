/*
 * Adapts a third-party news-reading reward page, driven through AdInitialize, to the RewardedAd
 * interface. showAd only asks whether the next chapter has such a page and caches the answer for
 * isAdAvailable. loadAd opens the page, forwards its callbacks to the listener, tracks analytics
 * events, and reports the estimated price and the read time. The instance registers on the event
 * bus when built, so membership purchase and VIP change events are passed back to the page;
 * destroy unregisters it. Request details arrive in a Bundle, and buildPageOptions turns its keys
 * into PageOptions.
 */
package com.ixlefen;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zalroro.ad.yzz.config.AdBidCallback;
import com.zalroro.ad.yzz.config.AdInitialize;
import com.zalroro.ad.yzz.config.CheckNextChapterCallback;
import com.zalroro.ad.yzz.config.IMembershipCallback;
import com.zalroro.ad.yzz.config.PageOptions;
import com.zalroro.ad.yzz.config.RewardCallback;

public class NewsAdManager implements RewardedAd {
    /**
     * Set by openPageSuccess and cleared by loadAd and by each price estimate, so a price is
     * reported as ecpm at most once per opened page.
     */
    public volatile boolean pageOpened;
    /**
     * Keeps showAd to one next-chapter check at a time; both check callbacks clear it.
     */
    public volatile boolean checking;
    public volatile boolean hasNextChapterAd;
    /**
     * Holds the last onRewardResult value; loadAd does not reset it, so it can carry over from an
     * earlier page on this instance.
     */
    public long readTime;
    /**
     * Set when the membership tip opens the VIP center, so the next month-open event tells the
     * page that membership was applied.
     */
    public volatile boolean vipClicked = false;
    public boolean registered = false;
    /**
     * Set only through setAudioMuted; when true, onEstimatePrice also saves each price through
     * AdvertJudge.
     */
    public boolean priceLogEnabled = false;

    /**
     * If registration throws, the error is only printed, registered stays false, and destroy skips
     * unregistering.
     */
    public NewsAdManager() {
        try {
            BusProvider.getInstance().register(this);
            registered = true;
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    private void onEstimatePrice(Bundle params, int chapterOrderNum, String value) {
        RewardAdFacade.logDebug("onEstimatePrice price:" + value);
        if (priceLogEnabled) {
            AdvertJudge.saveRewardEcpm(value);
        }
        if (pageOpened && !TextUtils.isEmpty(value)) {
            reportEcpm(value, params, chapterOrderNum);
        }
        pageOpened = false;
    }

    private void onRewardTipClick(Activity activity) {
        showRewardTip(activity);
    }

    @Override
    public void loadAd(@NonNull Activity activity, @NonNull Bundle params, RewardedAd.RewardedAdListener listener) {
        // Bundle.getInt returns 0 when the key is absent.
        final int chapterOrderNum = params.getInt("chapter_order_num");

        // The lambdas capture params and chapterOrderNum, so each price estimate is reported
        // against this request's book and chapter.
        PageOptions options = buildPageOptions(params, price -> onEstimatePrice(params, chapterOrderNum, price), () -> onRewardTipClick(activity));
        pageOpened = false;
        String sceneName = params.getString("scene_name", "");

        AdInitialize.getInstance().startAdPage(activity, options, new RewardCallback() {
            @Override
            public void onRewardResult(long value) {
                readTime = value;
                RewardAdFacade.logDebug("onRewardResult " + value);
                if (listener != null) {
                    listener.onAdLoaded(value);
                }
            }

            @Override
            public void openPageFail(int code, String msg) {
                Analytics.track("NewsAdLoadResult", EventParams.create().putBoolean("result", false));
                RewardAdFacade.logDebug("openPageFail code:" + code + ", msg:" + msg);
                if (listener != null) {
                    listener.onAdFailed(code, msg);
                }
            }

            @Override
            public void openPageSuccess() {
                RewardAdFacade.logDebug("openPageSuccess");
                pageOpened = true;
                Analytics.track("NewsAdLoadResult", EventParams.create().putBoolean("result", true));
                if (listener != null) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void pageExit() {
                RewardAdFacade.logDebug("pageExit");
                Analytics.track("NewsAdClose", EventParams.create()
                        .putLong("result_time", readTime)
                        .putString("newsad_scene", sceneName));
                // isReward is true only when readTime > 0, and result_time is readTime * 60; for
                // example, 3 is sent as 180.
                reportReadTime(params, chapterOrderNum, readTime > 0, readTime * 60);
                if (listener != null) {
                    listener.onRewardEarned(readTime);
                }
            }
        });

    }

    @Override
    public void showAd(@NonNull Activity activity, @NonNull Bundle params) {
        if (checking) {
            return;
        }
        // Set before the asynchronous check starts, so a second showAd made while the check is
        // pending returns at once.
        checking = true;
        PageOptions options = buildPageOptions(params);
        AdInitialize.getInstance().checkNextChapter(activity, options, new CheckNextChapterCallback() {
            @Override
            public void checkFailed(int code, String msg) {
                checking = false;
                hasNextChapterAd = false;
                RewardAdFacade.logDebug("第三方checkFailed code:" + code + ", msg:" + msg);
                Analytics.track("IsLoadNewsAd", EventParams.create().putBoolean("result", false));
            }

            @Override
            public void checkResult(boolean isHasAd) {
                checking = false;
                hasNextChapterAd = isHasAd;
                RewardAdFacade.logDebug("第三方checkResult " + isHasAd);
                Analytics.track("IsLoadNewsAd", EventParams.create().putBoolean("result", isHasAd));
            }
        });
    }

    @Override
    public void setAudioMuted(boolean mute) {
        // Only stores the flag in priceLogEnabled, which onEstimatePrice reads.
        priceLogEnabled = mute;
    }

    @Override
    public void destroy() {
        if (registered) {
            registered = false;
            try {
                BusProvider.getInstance().unregister(this);
            } catch (Exception err) {
                err.printStackTrace();
            }
        }
    }

    /**
     * False until a check reports an ad; a failed check resets it to false.
     */
    @Override
    public boolean isAdAvailable() {
        boolean available = hasNextChapterAd;
        // Reported from the last next-chapter check
        return available;
    }

    public final PageOptions buildPageOptions(@NonNull Bundle params) {
        return buildPageOptions(params, null, null);
    }

    /**
     * Missing int keys become 0 and a missing book_id becomes null, while scene_id defaults to
     * null explicitly. The one-argument overload passes no bid or membership callback.
     */
    public final PageOptions buildPageOptions(@NonNull Bundle params, AdBidCallback bidCallback, IMembershipCallback membershipCallback) {
        return new PageOptions.Builder().bidCallback(bidCallback)
                .setMembershipCallback(membershipCallback)
                .gender(params.getInt("gender"))
                .bgType(params.getInt("bg_type"))
                .isInNoAdTime(params.getInt("no_ad_time"))
                .isActiveCall(params.getInt("active_call"))
                .isDarkMode(params.getInt("dark_mode"))
                .bookId(params.getString("book_id"))
                .sceneId(params.getString("scene_id", null))
                .chapterNo(params.getInt("chapter_order_num"))
                .build();
    }

    public final void showRewardTip(Activity activity) {
        vipClicked = true;
        new PayClickTracker(activity).openVipCenter("reward_news_ad");
    }

    @BusSubscribe
    public void onOpenMonthSucEvent(MonthlyBookRefreshEvent event) {
        RewardAdFacade.logDebug("OpenMonthSucEvent from:" + (event != null ? event.getName() : "") + ",vipClicked:" + vipClicked);
        try {
            // The page is told only when this instance's tip opened the VIP center; vipClicked is
            // cleared afterwards even if the call throws.
            if (vipClicked) AdInitialize.getInstance().membershipApplySucceed();
        } catch (Exception err) {
            err.printStackTrace();
        }
        vipClicked = false;
    }

    @BusSubscribe
    public void onVipChangeEvent(VipChangeEvent event) {
        if (event != null) {
            try {
                AdInitialize.getInstance().membershipApplySucceed();
            } catch (Exception err) {
                err.printStackTrace();
            }
        }
    }

    /**
     * The price is parsed as a double; a non-numeric string throws and is printed, so neither
     * event is sent. The value is then re-serialized before conversion, so "12" is passed on as
     * "12.0".
     */
    public final void reportEcpm(String ecpmStr, Bundle params, int chapterOrderNum) {
        if (TextUtils.isEmpty(ecpmStr)) {
            return;
        }
        try {
            double ecpmVal = Double.parseDouble(ecpmStr);
            EventParams builder = EventParams.create().putDouble("ad_ecpm", ecpmVal);
            if (params != null) {
                builder.putString("ad_type", params.getString("ad_type"));
                builder.putString("book_id", params.getString("book_id"));
                builder.putInt("chapter_order_num", chapterOrderNum);
            }
            Analytics.track("AdShow", builder);
            EcpmReporter.report(11, EcpmReporter.convertEcpm(String.valueOf(ecpmVal)));

        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Only the four listed ad_type values send GetReadtime; any other value, null included, sends
     * nothing because TextUtils.equals handles null.
     */
    public static void reportReadTime(Bundle params, int chapterOrderNum, boolean isReward, long resultTime) {
        String adType = params.getString("ad_type");
        if (TextUtils.equals("1533", adType)
                || TextUtils.equals("1534", adType)
                || TextUtils.equals("1553", adType)
                || TextUtils.equals("1554", adType)) {
            Analytics.track("GetReadtime", EventParams.create()
                    .putString("book_id", params.getString("book_id"))
                    .putString("book_name", params.getString("book_name"))
                    .putString("position_category", params.getString("position"))
                    .putString("time_type", params.getString("time_type"))
                    .putInt("chapter_order_num", chapterOrderNum)
                    .putBoolean("result", isReward)
                    .putLong("result_time", resultTime));
        }
    }
}
