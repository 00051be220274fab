/*
 * Loads and shows a TopOn splash ad into a caller's container and reports the outcome through a
 * TopOnSplashCallback. fetchSplashAd stores the callback, placement and weak references to the
 * activity and container, then configures an ATSplashAd with screen size and local extras. It
 * shows at once if an ad is ready, otherwise it starts a load. The SDK then drives this object as
 * its listener: onAdLoaded shows into the container if it is still alive, errors and timeouts
 * become onShowAdFailed, and show, click and dismiss report events and notify the callback.
 * mCanJump, with next, resumeJump and setCanJump, forms a two-step gate before onShowAdFinished.
 * The AdDataSource methods return fixed values so AdStatHelper can report on this object.
 */
package com.android.zhuishushenqi.module.advert.topon.splash;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.topon.DownloadApkConfirmDialogWebView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.network.gdt.GDTDownloadFirmInfo;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.anythink.splashad.api.ATSplashSkipAdListener;
import com.anythink.splashad.api.ATSplashSkipInfo;
import com.ixlefen.AdDataSource;
import com.ixlefen.AdEventTracker;
import com.ixlefen.AdExtraHelper;
import com.ixlefen.AdStatHelper;
import com.ixlefen.DensityUtil2;
import com.ixlefen.EcpmReporter;
import com.ixlefen.GlobalConfig;
import com.ixlefen.Logger2;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class TopOnSplashAdvert implements ATSplashExListener, AdDataSource {

    private static final String TAG = "anythink_splash";

    /**
     * Floor for the load timeout: a requested 1 second becomes 3000 ms, while 5 seconds stays 5000
     * ms.
     */
    private static final int MIN_TIMEOUT_SECONDS = 3;

    /**
     * Replaced on each fetch, so destroy only reaches the most recently created ad.
     */
    private ATSplashAd mATSplashAd;

    /**
     * mCanJump
     * true表示可以跳转页面
     */
    private boolean mCanJump = false;

    private String mPlacementId;

    private String adPosition;

    /**
     * Weak references keep a pending load from holding the activity and container; if either is
     * cleared before onAdLoaded, the callback gets -2.
     */
    private WeakReference<Activity> mActivityRef;

    private WeakReference<ViewGroup> mSplashContainerRef;

    private TopOnSplashCallback mCallback;

    /**
     * 广告是否被点击过
     */
    private boolean adClicked = false;

    //统计相关参数
    private Map<String, Object> mExtraSensorsData;

    /**
     * Builds skip info with a 1000 ms tick interval. Each tick relabels skipView in whole seconds
     * by integer division, so a tick of 2500 shows "2 S 跳过".
     */
    private ATSplashSkipInfo createSplashSkipInfo(final TextView skipView, int tolerateTimeout) {
        ATSplashSkipInfo splashSkipInfo = new ATSplashSkipInfo(skipView, tolerateTimeout, 1000L, new ATSplashSkipAdListener() {

            @Override
            public void isSupportCustomSkipView(boolean isSupportCustomSkipView) {
                Logger2.info(TAG, "isSupportCustomSkipView isSupport:" + isSupportCustomSkipView);
            }

            @Override
            public void onAdTick(long millisUntilFinished, long tick) {
                Logger2.info(TAG, "onAdTick remainder:" + tick);
                skipView.setText(String.format("%d S 跳过", tick / 1000));
            }
        });
        return splashSkipInfo;
    }

    /**
     * The first call while mCanJump is false only arms the gate, and a later call while it is true
     * fires onShowAdFinished. The flag is never reset, so each call after that fires again.
     */
    private void next() {
        Logger2.info(TAG, "next mCanJump:" + mCanJump);
        if (mCanJump) {
            if (null != mCallback) {
                mCallback.onShowAdFinished();
            }
        } else {
            mCanJump = true;
        }
    }

    public void destroy() {
        if (null != mATSplashAd) {
            mATSplashAd.onDestory();
        }
    }

    /**
     * Besides storing the inputs, the fetch clears adClicked so a click from an earlier ad is not
     * carried over.
     */
    public void fetchSplashAd(Activity activity, ViewGroup container, String placeId, int timeout, TopOnSplashCallback callback) {
        this.mCallback = callback;
        this.mPlacementId = placeId;
        mActivityRef = new WeakReference<>(activity);
        mSplashContainerRef = new WeakReference<>(container);

        adClicked = false;
        // These static AdExtraHelper settings are global, and the user tag is set before the
        // channels are initialized.
        AdExtraHelper.sdkUserTag = placeId;
        AdExtraHelper.initChannels();
        AdExtraHelper.updatePersonalizedAdStatus();

        int screenWidth = DensityUtil2.getScreenWidth(activity);
        int screenHeight = DensityUtil2.getScreenHeight(activity);
        // The timeout is given in seconds and converted to milliseconds after applying the floor.
        int tolerateTimeout = Math.max(timeout, MIN_TIMEOUT_SECONDS) * 1000;
        mATSplashAd = new ATSplashAd(activity, placeId, this, tolerateTimeout, "");

        Map<String, Object> localMap = new HashMap<>();
        localMap.put("key_width", screenWidth);
        localMap.put("key_height", screenHeight);

        localMap.put("ad_click_confirm_status", true);
        mATSplashAd.setLocalExtra(localMap);

        ATSplashAd.entryAdScenario(placeId, "");

        ATSDK.deniedUploadDeviceInfo("it_src");
        ATSDK.setNetworkLogDebug(GlobalConfig.getInstance().isDebug());

        // mExtraSensorsData is whatever setExtraSensorsData last stored, or null if it was never
        // called before fetching.
        AdStatHelper.reportEvent(this, 5, mExtraSensorsData);

        // A ready ad is shown at once without reporting event 6. Otherwise loadAd leads to
        // onAdLoaded, onNoAdError or onAdLoadTimeout.
        if (mATSplashAd.isAdReady()) {
            container.removeAllViews();
            mATSplashAd.show(activity, container);
        } else {
            mATSplashAd.loadAd();
        }
    }

    @Override
    public String getPlaceId() {
        return mPlacementId;
    }

    public boolean isAdClicked() {
        return adClicked;
    }

    @Override
    public void onDeeplinkCallback(ATAdInfo adinfo, boolean isSuccess) {
        Logger2.info(TAG, "onDeeplinkCallback isSuccess:" + isSuccess);
    }

    @Override
    public void onDownloadConfirm(Context context, ATAdInfo adinfo, ATNetworkConfirmInfo confirmInfo) {
        Logger2.info(TAG, "onDownloadConfirm");
        if (confirmInfo instanceof GDTDownloadFirmInfo) {
            try {
                GDTDownloadFirmInfo gdtDownloadFirmInfo = (GDTDownloadFirmInfo) confirmInfo;
                DownloadApkConfirmDialogWebView downloadApkConfirmDialog = new DownloadApkConfirmDialogWebView(context, gdtDownloadFirmInfo.appInfoUrl, gdtDownloadFirmInfo.confirmCallBack);
                downloadApkConfirmDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAdLoaded(boolean isTimeout) {
        Logger2.info(TAG, "onAdLoaded isTimeout:" + isTimeout);
        // When isTimeout is true, nothing is shown and no callback is sent from this method.
        if (isTimeout) {
            return;
        }

        AdStatHelper.reportEvent(this, 6, mExtraSensorsData);
        try {
            Activity activity = mActivityRef.get();
            ViewGroup container = mSplashContainerRef.get();

            // Failure code -2 means the activity or container was already collected, while -1
            // below means show threw an exception.
            if (null != activity && null != container) {
                container.removeAllViews();
                mATSplashAd.show(activity, container);
            } else {
                if (mCallback != null) {
                    mCallback.onShowAdFailed(-2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (mCallback != null) {
                mCallback.onShowAdFailed(-1);
            }
        }
    }

    @Override
    public void onNoAdError(AdError adError) {
        Logger2.info(TAG, "onNoAdError:" + adError.getFullErrorInfo());
        AdStatHelper.reportEvent(this, 8,
                AdEventTracker.putErrorInfo(mExtraSensorsData, adError.getCode(), adError.getDesc()));

        if (null != mCallback) {
            // An SDK code such as "4001" passes through as 4001, and a non-numeric or null code
            // becomes -1.
            int errorCode = getErrorCode(adError.getCode());
            mCallback.onShowAdFailed(errorCode);
        }
    }

    @Override
    public void onAdLoadTimeout() {
        Logger2.info(TAG, "onAdLoadTimeout");
        AdStatHelper.reportEvent(this, 8,
                AdEventTracker.putErrorInfo(mExtraSensorsData, "-2", "TopOn Splash Fetch Timeout"));

        if (mCallback != null) {
            mCallback.onShowAdFailed(-2);
        }
    }

    @Override
    public void onAdShow(ATAdInfo adInfo) {
        Logger2.info(TAG, "onAdShow");
        // Showing resets the click flag, so isAdClicked reflects only clicks on the ad currently
        // shown.
        adClicked = false;
        AdStatHelper.reportEvent(this, 1, AdExtraHelper.withAdInfo(mExtraSensorsData, adInfo));

        EcpmReporter.report(11, EcpmReporter.formatEcpm(adInfo == null ? "" : String.valueOf(adInfo.getEcpm())));

        if (mCallback != null) {
            mCallback.onShowSuccess();
        }
    }

    @Override
    public void onAdClick(ATAdInfo adInfo) {
        Logger2.info(TAG, "onAdClick");
        adClicked = true;

        AdStatHelper.reportEvent(this, 2, AdExtraHelper.withAdInfo(mExtraSensorsData, adInfo));
    }

    @Override
    public void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo splashAdExtraInfo) {
        Logger2.info(TAG, "onAdDismiss");
        // Dismissal calls onShowAdFinished directly, without going through the mCanJump gate used
        // by next.
        if (null != mCallback) {
            mCallback.onShowAdFinished();
        }
    }

    /**
     * If the gate is already armed, next fires onShowAdFinished; either way the gate is left
     * armed. A first call with mCanJump false therefore only arms it.
     */
    public void resumeJump() {
        if (mCanJump) {
            next();
        }
        mCanJump = true;
    }

    public void setAdPosition(String adPosition) {
        this.adPosition = adPosition;
    }

    public void setCanJump(boolean canJump) {
        Logger2.info(TAG, "setCanJump canJump:" + canJump);
        mCanJump = canJump;
    }

    public void setExtraSensorsData(Map<String, Object> extraSensorsData) {
        mExtraSensorsData = extraSensorsData;
    }

    /**
     * Parse failures, including a null code, are caught and mapped to -1.
     */
    private int getErrorCode(String code) {
        try {
            return Integer.parseInt(code);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * The AdDataSource values below are fixed placeholders ("-1", "" or 0) regardless of which ad
     * loaded.
     */
    @Override
    public int getAdSourceType() {
        return 0;
    }

    @Override
    public int adTypeForCptOrCpm() {
        return -1;
    }

    @Override
    public String getBookId() {
        return "-1";
    }

    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public String getAdPackage() {
        return "";
    }

    @Override
    public String getAdDesc() {
        return "";
    }

    @Override
    public String getParam1_1() {
        return "-1";
    }

    @Override
    public String getParam1_2() {
        return "-1";
    }

    @Override
    public String getCorporationName() {
        return "";
    }

    /**
     * errorCode is a parsed SDK code, -1 for parse or show failures, or -2 for a timeout or a lost
     * activity or container.
     */
    public interface TopOnSplashCallback {

        void onShowSuccess();

        /**
         * 广告正常播放结束，可以进入App
         */
        void onShowAdFinished();

        /**
         * 从SDK内部拿不到广告或者展示广告失败
         */
        void onShowAdFailed(int errorCode);
    }
}
