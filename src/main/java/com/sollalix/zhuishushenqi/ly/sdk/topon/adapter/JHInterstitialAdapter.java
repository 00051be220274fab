/*
 * Bridges the anythink custom-interstitial adapter API to the ad client's AdRequest.
 * loadCustomNetworkAd reads the slot id and flags from the two parameter maps, optionally builds
 * VideoSettings, initializes the SDK, and starts either a full-screen video load or an
 * interstitial load. Each load reports back through its own anonymous listener, which stores the
 * returned AdController and forwards load, show, click, close and error events to mLoadListener
 * and mImpressListener. show only works after onAdLoaded has stored the controller, and destory
 * recycles the request and drops the controller and context.
 */
package com.sollalix.zhuishushenqi.ly.sdk.topon.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.sollalix.zhuishushenqi.ly.sdk.client.AdController;
import com.sollalix.zhuishushenqi.ly.sdk.client.AdError;
import com.sollalix.zhuishushenqi.ly.sdk.client.AdRequest;
import com.sollalix.zhuishushenqi.ly.sdk.client.VideoSettings;
import com.sollalix.zhuishushenqi.ly.sdk.client.interstitial.InterstitialAdExtListener;
import com.sollalix.zhuishushenqi.ly.sdk.client.video.FullScreenVideoAdListenerExt;

import java.util.Map;

public class JHInterstitialAdapter extends CustomInterstitialAdapter {
    private String TAG = "JHITTADAPTER";
    /**
     * Set by either listener's onAdLoaded; show does nothing while it is null, and destory clears
     * it.
     */
    private AdController mAdController;
    private boolean isFullScreen = false;
    private boolean isSupportVideo = false;
    private boolean hasShow = false;
    private int videoMuted = 1;    //1静音
    private int videoAutoPlay = 1; //自动播放策略
    /**
     * Built only when is_fullscreen or video_support is 1; otherwise it stays null and is still
     * passed to the request builder.
     */
    private VideoSettings videoSettings;

    private Context context;
    private String slotId;

    /**
     * Kept so destory can recycle it; each load replaces it with a new request.
     */
    private AdRequest adRequest;

    private int videoDuration = -1; //视频最大时长，-1 时不设置
    private int needProgressBar = 0; //右下角进度条是否显示 0:不显示，1:显示
    private int enableUserControl = 0; //是否启用用户操作 0:不启用，1:启用
    private int enableDetailPage = 1; //是否启用点击进入详情页 0:不启用，1:启用
    private int needCoverImage = 0; //封面图片显示控制 0:不需要封面图片，1:需要封面图片
    private int videoPlayPolicy = 1; //视频播放策略

    /**
     * Same builder steps as loadInterstitialAd, differing only in the load call and the listener
     * passed to it.
     */
    private void loadFullScreenAd(Activity activity) {
        // 设置广告请求参数
        AdRequest.Builder builder = new AdRequest.Builder(activity);
        builder.setCodeId(slotId);
        builder.setVideoSettings(videoSettings);
        adRequest = builder.build();
        // 加载全屏广告
        adRequest.loadFullScreenVideoAd(fullScreenVideoAdListenerExt, true);
    }

    /**
     * Listener for the full-screen path; unlike the interstitial listener it also forwards
     * onAdVideoCompleted as onInterstitialAdVideoEnd.
     */
    private FullScreenVideoAdListenerExt fullScreenVideoAdListenerExt = new FullScreenVideoAdListenerExt() {
        /**
         * 广告加载完成时激活
         */
        @Override
        public void onAdLoaded(AdController adController) {
            Log.i(TAG, "onAdLoaded");
            // The controller is stored before notifying so that a show triggered from the load
            // callback finds it.
            mAdController = adController;
            if (null != mLoadListener) {
                mLoadListener.onAdCacheLoaded();
            }
        }

        /**
         * 广告曝光时激活
         */
        @Override
        public void onAdExposure() {
            // Exposure is only logged; the impression is reported from onAdShow instead.
            Log.i(TAG, "onAdExposure");
        }

        /**
         * 广告发生点击时激活
         */
        @Override
        public void onAdClicked() {
            Log.i(TAG, "onAdClicked");
            if (null != mImpressListener) {
                mImpressListener.onInterstitialAdClicked();
            }
        }

        /**
         * 广告关闭时激活
         */
        @Override
        public void onAdDismissed() {
            Log.i(TAG, "onAdDismissed");
            if (null != mImpressListener) {
                mImpressListener.onInterstitialAdClose();
            }
        }

        /**
         * 请求广告发生错误时激活
         */
        @Override
        public void onAdError(AdError adError) {
            Log.i(TAG, "onAdError adError = " + adError);
            if (null != mLoadListener) {
                // The numeric code is turned into a string by concatenation, e.g. code 4001
                // becomes "4001".
                mLoadListener.onAdLoadError(adError.getErrorCode() + "", adError.getErrorMessage());
            }
        }

        /**
         * 广告完成播放时激活
         */
        @Override
        public void onAdVideoCompleted() {
            Log.i(TAG, "onAdVideoCompleted");
            if (null != mImpressListener) {
                mImpressListener.onInterstitialAdVideoEnd();
            }
        }

        /**
         * 广告展示时激活
         */
        @Override
        public void onAdShow() {
            Log.i(TAG, "onAdShow");
            if (null != mImpressListener) {
                mImpressListener.onInterstitialAdShow();
            }
        }

    };

    private void loadInterstitialAd(Activity activity) {
        // 设置广告请求参数
        AdRequest.Builder builder = new AdRequest.Builder(activity);
        builder.setCodeId(slotId);
        builder.setVideoSettings(videoSettings);
        adRequest = builder.build();
        // 加载插屏广告
        adRequest.loadInterstitialAd(interstitialAdExtListener, true);
    }

    /**
     * Listener for the non-full-screen path, with the same forwarding as the full-screen listener
     * except for video completion.
     */
    private InterstitialAdExtListener interstitialAdExtListener = new InterstitialAdExtListener() {

        /**
         * 广告加载完成时激活
         */
        @Override
        public void onAdLoaded(AdController adController) {
            Log.i(TAG, "onAdLoaded");
            mAdController = adController;
            if (null != mLoadListener) {
                mLoadListener.onAdCacheLoaded();
            }
        }

        /**
         * 广告曝光时激活
         */
        @Override
        public void onAdExposure() {
            Log.i(TAG, "onAdExposure");
        }

        /**
         * 广告发生点击时激活
         */
        @Override
        public void onAdClicked() {
            Log.i(TAG, "onAdClicked");
            if (null != mImpressListener) {
                mImpressListener.onInterstitialAdClicked();
            }
        }

        /**
         * 请求广告发生错误时激活
         */
        @Override
        public void onAdError(AdError adError) {
            Log.i(TAG, "onAdError aderror = " + adError);
            if (null != mLoadListener) {
                mLoadListener.onAdLoadError(adError.getErrorCode() + "", adError.getErrorMessage());
            }
        }

        /**
         * 广告展示时激活
         */
        @Override
        public void onAdShow() {
            Log.i(TAG, "onAdShow");
            if (null != mImpressListener) {
                mImpressListener.onInterstitialAdShow();
            }
        }

        /**
         * 广告关闭时激活
         */
        @Override
        public void onAdDismissed() {
            Log.i(TAG, "onAdDismissed");
            if (null != mImpressListener) {
                mImpressListener.onInterstitialAdClose();
            }
        }

    };

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> map, Map<String, Object> map1) {
        this.context = context;
        // slot_id is required; an empty or missing value reports a load error and returns before
        // any flag parsing or SDK init.
        slotId = JHAdapterGlobal.getValueByKey(map, map1, "slot_id");
        if (TextUtils.isEmpty(slotId)) {
            Log.i(TAG, "loadCustomNetworkAd ");
            if (null != mLoadListener) {
                mLoadListener.onAdLoadError("", "app_id or slot_id is empty!");
            }
            return;
        }
        // Flags count as true only when equal to 1; with 0 and 1 passed as the fallbacks, an empty
        // configuration takes the interstitial path with video settings built.
        isFullScreen = JHAdapterGlobal.getIntByKey(map, map1, "is_fullscreen", 0) == 1 ? true : false;
        isSupportVideo = JHAdapterGlobal.getIntByKey(map, map1, "video_support", 1) == 1 ? true : false;
        // Both load paths cast the context to Activity, so a non-Activity context ends here with a
        // load error before the SDK is initialized.
        if (!(context instanceof Activity)) {
            Log.i(TAG, "loadCustomNetworkAd not Activity");
            if (null != mLoadListener) {
                mLoadListener.onAdLoadError("", "context must need Activity!");
            }
            return;
        }

        if (isFullScreen || isSupportVideo) {
            VideoSettings.Builder videobuilder = new VideoSettings.Builder();
            // Each option is read with the field's current value as the fallback; since the fields
            // are overwritten, a second load on the same instance falls back to the previous
            // load's values, not the initializers.
            videoMuted = JHAdapterGlobal.getIntByKey(map, map1, "video_muted", videoMuted);
            videoAutoPlay = JHAdapterGlobal.getIntByKey(map, map1, "video_autoplay", videoAutoPlay);
            videoDuration = JHAdapterGlobal.getIntByKey(map, map1, "video_duration", videoDuration);
            needProgressBar = JHAdapterGlobal.getIntByKey(map, map1, "video_needProgressBar", needProgressBar);
            enableUserControl = JHAdapterGlobal.getIntByKey(map, map1, "video_enableUserControl", enableUserControl);
            enableDetailPage = JHAdapterGlobal.getIntByKey(map, map1, "video_enableDetailPage", enableDetailPage);
            needCoverImage = JHAdapterGlobal.getIntByKey(map, map1, "video_needCoverImage", needCoverImage);
            videoPlayPolicy = JHAdapterGlobal.getIntByKey(map, map1, "video_videoPlayPolicy", videoPlayPolicy);
            // -1 means no maximum is set on the builder; e.g. video_duration 30 calls
            // setMaxVideoDuration(30).
            if (videoDuration != -1) {
                videobuilder.setMaxVideoDuration(videoDuration);
            }
            // The int options become booleans by comparison with 1, so a value of 2 counts as
            // false; the two policy values are passed through unchanged.
            videobuilder.setAutoPlayMuted(videoMuted == 1);
            videobuilder.setNeedProgressBar(needProgressBar == 1);
            videobuilder.setEnableUserControl(enableUserControl == 1);
            videobuilder.setEnableDetailPage(enableDetailPage == 1);
            videobuilder.setNeedCoverImage(needCoverImage == 1);
            videobuilder.setVideoPlayPolicy(videoPlayPolicy);
            videobuilder.setAutoPlayPolicy(videoAutoPlay);
            videoSettings = videobuilder.build();
        }

        // SDK init runs only after both checks pass and before any request is built.
        JHAdapterGlobal.initSDK(context);
        // 加载广告
        if (isFullScreen) {
            // is_fullscreen alone selects the full-screen load; otherwise the interstitial load
            // runs even when video_support is 1.
            loadFullScreenAd((Activity) context);
        } else {
            loadInterstitialAd((Activity) context);
        }
    }

    @Override
    public String getNetworkSDKVersion() {
        return JHAdapterGlobal.getNetworkSDKVersion();
    }

    @Override
    public String getNetworkName() {
        return JHAdapterGlobal.getNetworkName();
    }

    @Override
    public void show(Activity activity) {
        // Before onAdLoaded the controller is null, so show returns without reporting anything to
        // the impression listener.
        if (null != mAdController) {
            // 显示广告
            mAdController.show();
            hasShow = true;
        }
    }

    @Override
    public boolean isAdReady() {
        // Returns false whether or not a controller has been loaded.
        return false;
    }

    @Override
    public String getNetworkPlacementId() {
        // Null until loadCustomNetworkAd has run.
        return slotId;
    }

    @Override
    public void destory() {
        // Recycles the request once, as later calls find it null; the listeners and settings are
        // kept, so the instance can load again.
        if (null != adRequest) {
            adRequest.recycle();
            adRequest = null;
        }
        mAdController = null;
        context = null;
    }
}
