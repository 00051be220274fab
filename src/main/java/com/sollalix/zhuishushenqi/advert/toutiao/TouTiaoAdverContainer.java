/*
 * Gets a TTAdManager asynchronously through TouTiaoAdAgent, creates a TTAdNative from it and loads
 * one feed ad for a code id. Results are filtered through BaseAdvertContainer.isAdAllowed, and an
 * AdvertBundle is posted to the EventBus store, with a null advert when nothing usable came back.
 * The chosen TTFeedAd becomes the TouTiaoAdvert's response or, for chaptertransition2, is stored
 * in SharedValue. registerAdInteractionWithFlag later connects the displayed views to the SDK so
 * that clicks and the first show are reported through AdStatHelper. Download-type ads send
 * progress to downloadListener, which only logs.
 */
package com.sollalix.zhuishushenqi.advert.toutiao;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.android.zhuishushenqi.module.advert.toutiao.TouTiaoAdAgent;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.sollalix.zhuishushenqi.model.AdvertData;
import com.sollalix.zhuishushenqi.util.adutil.BaseAdvert;
import com.ixlefen.AdAnalytics;
import com.ixlefen.AdDataSource;
import com.ixlefen.AdStatHelper;
import com.ixlefen.AdvertBundle;
import com.ixlefen.BaseAdvertContainer;
import com.ixlefen.EventBus;
import com.ixlefen.GlobalConfig;
import com.ixlefen.Logger2;
import com.ixlefen.NetworkUtils4;
import com.ixlefen.SharedValue;
import com.zhuishushenqi.R;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class TouTiaoAdverContainer extends BaseAdvertContainer {

    /**
     * Advert model for these results: the constructor fixes type and ad source, and both param
     * getters return the constant "-1". getPlaceId returns the code id set in loadFeedAd.
     */
    public static class TouTiaoAdvert extends BaseAdvert implements AdDataSource {
        private int code;
        private String msg;
        private boolean isShow;

        public TouTiaoAdvert() {
            setType("TouTiao");
            setAdSource(3);
        }

        public int adTypeForCptOrCpm() {
            return -1;
        }

        public int getAdType() {
            getAdvertType(getPosition());
            return 0;
        }

        public void onAdClick(View adView) {

        }

        public void processClick(View clickView) {
            Logger2.error("TouTiaoAdverContainer", "头条广告被点击");
        }

        public void recordClick(View adView) {
            Logger2.error("TouTiaoAdverContainer", "头条广告统计点击");
        }

        public void recordShow(Context context) {

        }

        /**
         * A positive inherited source type wins, otherwise 3.
         */
        public int getAdSourceType(){
            int adSourceType = super.getAdSourceType();
            if(adSourceType > 0){
                return adSourceType;
            }
            return 3;
        }

        public String getPlaceId() {
            return getAdvertShowId();
        }

        public String getParam1_1() {
            return "-1";
        }

        public String getParam1_2() {
            return "-1";
        }

        public String getFullImg() {
            return getImg();
        }

        @Override public boolean isApk() {
            return super.isApk();
        }

        /**
         * Formats the title into a Wi-Fi or non-Wi-Fi string resource. A null context is replaced
         * with the GlobalConfig context, so the network check and the resource lookup always have
         * one.
         */
        @Override public String getDownloadTitle(Context context) {
            String title = getTitle();
            if (context == null) {
                context = GlobalConfig.getInstance().getContext();
            }
            if (NetworkUtils4.isWifiConnected(context)) {
                return String.format(context.getString(R.string.shelf_third_ad_apk_wifi), title);
            }
            return String.format(context.getString(R.string.shelf_third_ad_apk_no_wifi), title);
        }
    }
    /**
     * These helpers, and getNoAdExtra further down, all return the container's same sensorsData
     * map.
     */
    public static Map getFeedExtra(TouTiaoAdverContainer feedExtra) {
        return feedExtra.sensorsData;
    }
    public static Map getAdExtra(TouTiaoAdverContainer feedExtra) {
        return feedExtra.sensorsData;
    }
    public static Map getEmptyExtra(TouTiaoAdverContainer emptyExtra) {
        return emptyExtra.sensorsData;
    }
    public static Map getErrorExtra(TouTiaoAdverContainer errorExtra) {
        return errorExtra.sensorsData;
    }


    /**
     * Shared by every download-type ad this container loads; its callbacks only log.
     */
    public final TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            // The guard avoids dividing by zero, and multiplying first keeps integer precision.
            // For 2500 of 10000 bytes this logs 25, where currBytes / totalBytes * 100 would give
            // 0.
            if (totalBytes > 0) {
                Logger2.error("TouTiaoAdverContainer", "下载中 percent: " + (currBytes * 100 / totalBytes));
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            Logger2.error("TouTiaoAdverContainer", "下载暂停");
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            Logger2.error("TouTiaoAdverContainer", "重新下载");
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            Logger2.error("TouTiaoAdverContainer", "fileName:"+fileName);
            Logger2.error("TouTiaoAdverContainer", "appName:"+appName);
            Logger2.error("TouTiaoAdverContainer", "下载完成");
        }

        @Override
        public void onInstalled(String fileName, String appName) {
        }

        @Override
        public void onIdle() {
            Logger2.error("TouTiaoAdverContainer", "开始下载");
        }
    };

    /**
     * Registers with the flag set to false.
     */
    public static void registerAdInteraction(BaseAdvert baseAdvert, Activity activity,
        TTFeedAd ttFeedAd, String position, ViewGroup viewGroup, View ... views) {
        registerAdInteractionWithFlag(baseAdvert, activity, ttFeedAd, position, false, viewGroup, views);
    }

    /**
     * Does nothing without an activity, and download-type ads get the activity for the SDK's
     * download flow. baseAdvert must be a TouTiaoAdvert, because the click and show callbacks cast
     * it.
     */
    public static void registerAdInteractionWithFlag(
        final BaseAdvert baseAdvert, Activity activity, TTFeedAd ttFeedAd,
        String position, boolean isCityCoverAndZoneChapter, ViewGroup viewGroup, View ... views) {
        if(activity == null) {
            return;
        }
        if (ttFeedAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            ttFeedAd.setActivityForDownloadApp(activity);
        }
        final List<View> clickViews;
        final List<View> creativeViews;

        // One fixed-size list backed by views serves as both click and creative views. Either
        // click callback can fire for the same view, and each reports code 2.
        clickViews = Arrays.asList(views);
        creativeViews = clickViews;

        ttFeedAd.registerViewForInteraction(viewGroup, clickViews, creativeViews,
                new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, TTNativeAd ad) {
                        if (ad != null) {
                            Logger2.error("TouTiaoAdverContainer", "广告"+ad.getTitle()+"被点击");
                            AdStatHelper.reportFailure((TouTiaoAdvert)baseAdvert, 2, baseAdvert.getExtraSensorsData());
                        }
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ad) {
                        if (ad != null) {
                            Logger2.error("TouTiaoAdverContainer", "广告"+ad.getTitle()+"被创意按钮被点击");
                            AdStatHelper.reportFailure((TouTiaoAdvert)baseAdvert, 2, baseAdvert.getExtraSensorsData());
                        }
                    }

                    @Override
                    public void onAdShow(TTNativeAd ad) {
                        // The isShow flag makes the code 1 show report happen once per advert,
                        // even if the SDK signals a show repeatedly.
                        if (ad != null && !baseAdvert.isShow()) {
                            Logger2.error("TouTiaoAdverContainer", "广告"+ad.getTitle()+"展示");
                            baseAdvert.setShow(true);
                            AdStatHelper.reportFailure((TouTiaoAdvert)baseAdvert, 1, baseAdvert.getExtraSensorsData());
                        }
                    }

                });
    }

    /**
     * Set in requestAd's callback. loadFeedAd dereferences it, so loadFeedAd must run after
     * requestAd has received a manager.
     */
    public TTAdNative adNative;

    /**
     * The manager arrives through a callback. If it is null, nothing is loaded and no bundle is
     * posted for adPosition. The native loader uses the caller's context, while the agent gets the
     * GlobalConfig context.
     */
    public void requestAd(Context context, String adAppId, String adPositionId, String adPosition) {
        TouTiaoAdAgent.Companion.getInstance()
            .getTTInstance(GlobalConfig.getInstance().getContext(), adAppId,
                new Function1<TTAdManager, Unit>() {
                    @Override
                    public Unit invoke(TTAdManager manager) {
                        if (manager == null) {
                            return null;
                        }
                        adNative = manager.createAdNative(context);
                        loadFeedAd(adPositionId, adPosition);
                        return null;
                    }
                });
    }

    public void loadFeedAd(final String codeId, final String position) {
        // An empty code id returns before any stats report or bundle is posted.
        if(TextUtils.isEmpty(codeId)){
            return;
        }
        // Asks for one ad, allows deep links and accepts 640x320 images.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 320)
                .setAdCount(1)               //请求广告数量为1
                .build();
        // A fresh advert is built for each load and reported with code 5 before the request.
        final TouTiaoAdvert touTiaoAdvert = new TouTiaoAdvert();
        touTiaoAdvert.setPosition(position);
        touTiaoAdvert.setAdvertShowId(codeId);
        touTiaoAdvert.setExtraSensorsData(sensorsData);
        AdStatHelper.reportFailure(touTiaoAdvert, 5, sensorsData);
        adNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {

            @Override
            public void onError(int code, String message) {
                Logger2.error("TouTiaoAdverContainer", "头条广告error" + message);
                Log.d("ad_debug", "头条广告加载失败===============position========" + position + ", message=======" + message + ", code====" + code);
                // Posts a null bundle first, then reports code 8 with the numeric error code,
                // converted to a string, and the message merged into the extra data.
                EventBus.getStore().post(new AdvertBundle(null, position));
                Map<String, Object> extraSensorsData = AdAnalytics.putErrorInfo(getFeedExtra(TouTiaoAdverContainer.this), "" + code, message);
                AdStatHelper.reportFailure(touTiaoAdvert, 8, extraSensorsData);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ttFeedAdList) {
                Logger2.error("TouTiaoAdverContainer", "头条广告ok:"+position);
                Log.d("ad_debug", "头条广告加载成功===============position========" + position);
                if (ttFeedAdList != null && ttFeedAdList.size() > 0) {
                    TTFeedAd matchedData = null;
                    TTNativeAd firstData = null;
                    // Same choice as the GDT container: the first allowed non-null ad wins, and
                    // firstData holds the last non-null ad rejected before that. Example:
                    // [rejected A, rejected B] gives no match and firstData B, which leads to code
                    // 6 and a show report of marker|title|description.
                    for (TTFeedAd ad : ttFeedAdList) {
                        if (ad == null) {
                            continue;
                        }
                        if (BaseAdvertContainer.isAdAllowed(ad.getTitle(), ad.getDescription())) {
                            matchedData = ad;
                            break;
                        }
                        firstData = ad;
                    }
                    // Without an allowed ad, an all-null list reports code 7, otherwise code 6
                    // plus a simple show report. Either way a null bundle is posted.
                    if (matchedData == null) {
                        if (firstData == null) {
                            AdStatHelper.reportFailure(touTiaoAdvert, 7, getAdExtra(TouTiaoAdverContainer.this));
                        } else {
                            AdStatHelper.reportFailure(touTiaoAdvert, 6, getEmptyExtra(TouTiaoAdverContainer.this));
                            String adDesc = "穿"
                                    + "|"
                                    + firstData.getTitle()
                                    + "|"
                                    + firstData.getDescription();
                            AdAnalytics.reportAdShowSimple(-2, touTiaoAdvert != null ? touTiaoAdvert.getAdType() : -1, adDesc);
                        }
                        EventBus.getStore().post(new AdvertBundle(null, position));
                        return;
                    }
                    AdStatHelper.reportFailure(touTiaoAdvert, 6, getErrorExtra(TouTiaoAdverContainer.this));
                    AdvertData adv = new AdvertData();
                    adv.setTitle(matchedData.getTitle());

                    // Only download-type ads are marked as apk and get the shared download
                    // listener.
                    if (matchedData.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                        adv.setApk(true);
                        matchedData.setDownloadListener(downloadListener);
                    }
                    // Only the first image is used, and only when it is valid. img copies url, so
                    // when that image is missing or invalid neither field is set from this ad.
                    if (matchedData.getImageList() != null && !matchedData.getImageList().isEmpty()) {
                        TTImage image = matchedData.getImageList().get(0);
                        if (image != null && image.isValid()) {
                            adv.setUrl(image.getImageUrl());
                        }

                    }
                    adv.setImg(adv.getUrl());
                    adv.setDesc(matchedData.getDescription());
                    // chaptertransition2 keeps the SDK object in the SharedValue singleton instead
                    // of on the advert's response.
                    if ("chaptertransition2".equals(position)) {
                        SharedValue.getInstance().setValue(matchedData);

                    } else {
                        touTiaoAdvert.setResponse(matchedData);
                    }
                    touTiaoAdvert.setData(adv);
                    touTiaoAdvert.setPosition(position);
                    touTiaoAdvert.setWidth(matchedData.getAdViewWidth());
                    touTiaoAdvert.setHeight(matchedData.getAdViewHeight());
                    EventBus.getStore().post(new AdvertBundle(touTiaoAdvert, position));
                } else {
                    AdStatHelper.reportFailure(touTiaoAdvert, 7, getNoAdExtra(TouTiaoAdverContainer.this));
                    EventBus.getStore().post(new AdvertBundle(null, position));
                }
            }
        });
    }

    public static Map getNoAdExtra(TouTiaoAdverContainer noAdextra) {
        return noAdextra.sensorsData;
    }
}
