/*
 * Adapts the in-house splash ad SDK to the CustomSplashAdapter contract, so the mediation layer
 * can load and show its ads. loadCustomNetworkAd reads the slot id and posts loadAd to the main
 * thread. loadAd initializes the SDK and starts a splash request with this object as the listener.
 * The SDK then calls back: onAdLoaded keeps the controller and reports a cached load, show draws
 * into the container, and click, exposure and dismiss events are passed to the impression
 * listener. destory recycles the request.
 */
package com.sollalix.zhuishushenqi.ly.sdk.topon.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.sollalix.zhuishushenqi.ly.sdk.client.AdController;
import com.sollalix.zhuishushenqi.ly.sdk.client.AdError;
import com.sollalix.zhuishushenqi.ly.sdk.client.AdRequest;
import com.sollalix.zhuishushenqi.ly.sdk.client.splash.SplashAdExtListener;

import java.util.Map;

public class JHSplashAdAdapter extends CustomSplashAdapter implements SplashAdExtListener {

    public static final String TAG = "JHADAPTER";
    /**
     * Filled from the "slot_id" extra in loadCustomNetworkAd. It is used both as the request code
     * id and as the reported placement id.
     */
    public String slotId = "";
    public String personalizedTemplate = "";

    /**
     * Kept so that destory can recycle the request built by the latest loadAd.
     */
    private AdRequest adRequest;
    /**
     * Null until onAdLoaded runs. show does nothing while it is null.
     */
    private AdController adController;

    private void loadAd(Activity activity) {
        // The SDK is initialized on every load, before the request is built. The request timeout
        // is the mediation layer's mFetchAdTimeout.
        JHAdapterGlobal.initSDK(activity); // 初始化SDK

        adRequest = new AdRequest.Builder(activity)
                .setCodeId(slotId)
                .setTimeoutMs(mFetchAdTimeout)
                .build();

        // Passing this makes the adapter the SDK's listener, so the overridden on* methods below
        // receive the load and display events.
        adRequest.loadSplashAd(this, true);
    }

    @Override
    public void destory() {
        Log.i(TAG, "destory()");

        if (adRequest != null) {
            adRequest.recycle();
        }
    }

    @Override
    public String getNetworkName() {
        return JHAdapterGlobal.getNetworkName();
    }

    @Override
    public String getNetworkPlacementId() {
        return slotId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return JHAdapterGlobal.getNetworkSDKVersion();
    }

    @Override
    public boolean isAdReady() {
        return false;
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        Log.i(TAG, "loadCustomNetworkAd enter, Thread = " + Thread.currentThread().getName());
        // Server extras and local extras are both handed to JHAdapterGlobal.getValueByKey, which
        // resolves the "slot_id" key from them.
        slotId = JHAdapterGlobal.getValueByKey(serverExtras, localExtras, "slot_id");

        // 广告ID必填
        if (TextUtils.isEmpty(slotId)) {
            Log.i(TAG, "loadCustomNetworkAd #2");
            if (mLoadListener != null) {
                // Reported with an empty error code. Returning here means no SDK request is made.
                mLoadListener.onAdLoadError("", "app_id or slot_id is empty!");
            }
            return;
        }
        postOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The context is cast to Activity, so it must be an Activity. loadAd and the SDK
                // call then run on the main thread.
                loadAd((Activity) context);
            }
        });

    }


    @Override
    public void onAdClicked() {
        Log.i(TAG, "onAdClicked()");
        if (mImpressionListener != null) mImpressionListener.onSplashAdClicked();
    }

    @Override
    public void onAdDismissed() {
        Log.i(TAG, "onAdDismissed()");
        if (mImpressionListener != null) mImpressionListener.onSplashAdDismiss(1);
    }

    @Override
    public void onAdError(AdError aderror) {
        Log.i(TAG, "aderror = " + aderror);
        if (mLoadListener != null) {
            // The numeric SDK error code is turned into a string, because the load listener takes
            // string codes.
            mLoadListener.onAdLoadError(aderror.getErrorCode()+"", aderror.getErrorMessage());
        }
    }

    @Override
    public void onAdExposure() {
        Log.i(TAG, "onAdExposure()");
        if (mImpressionListener != null) mImpressionListener.onSplashAdShow();
    }

    @Override
    public void onAdLoaded(AdController adController) {
        Log.i(TAG, "onAdLoaded() adController = " + adController);

        this.adController = adController;

        if (mLoadListener != null) {
            // Reports a completed load only. The ad is drawn later, in show, using the stored
            // controller.
            mLoadListener.onAdCacheLoaded();
        }
    }

    @Override
    public void onAdShow() {
        Log.i(TAG, "onAdShow()");
    }

    @Override
    public void onAdSkip() {
        Log.i(TAG, "onAdSkip()");
    }

    @Override
    public void onAdTick(long millis) {
        Log.i(TAG, "onAdTick()");
    }

    @Override
    public void show(Activity activity, ViewGroup viewGroup) {
        Log.i(TAG, "show activity = " + activity + ", viewGroup = " + viewGroup);
        // Both the loaded controller and a container are required. Otherwise the call is only
        // logged.
        if(adController != null && viewGroup != null){
            adController.show(viewGroup);
        }
    }
}
