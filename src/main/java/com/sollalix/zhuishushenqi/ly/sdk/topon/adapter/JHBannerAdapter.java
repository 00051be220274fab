/*
 * Bridges the ad SDK's banner into the mediation custom banner adapter. loadCustomNetworkAd reads
 * the slot id and refresh setting and creates a FrameLayout container; when it is given an
 * Activity, it builds an AdRequest bound to that container, with this object as the listener. The
 * SDK callbacks then become mediation events: load success and errors go to mLoadListener, while
 * clicks, exposure and dismissal go to mImpressionEventListener. getBannerView hands out the
 * container, and destory releases the request and drops the references.
 */
package com.sollalix.zhuishushenqi.ly.sdk.topon.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.sollalix.zhuishushenqi.ly.sdk.client.AdController;
import com.sollalix.zhuishushenqi.ly.sdk.client.AdError;
import com.sollalix.zhuishushenqi.ly.sdk.client.AdRequest;
import com.sollalix.zhuishushenqi.ly.sdk.client.banner.BannerAdExtListener;

import java.util.Map;

public class JHBannerAdapter extends CustomBannerAdapter implements BannerAdExtListener {
    /**
     * Created on each load and passed to the request builder; it is also the view returned by
     * getBannerView.
     */
    private FrameLayout adContainer;
    private AdRequest adRequest;
    private Context context;
    private String slotId;
    private String TAG = "JHBANAPTER";
    private AdController mAdController;
    /**
     * Refresh setting from the extras, 0 when absent; it is passed unchanged to setRefresh.
     */
    private int refresh = 0;

    /**
     * Recycles the request before dropping it, and clears the container and context so that
     * getBannerView returns null afterwards.
     */
    public void destory() {
        Log.i(this.TAG, "destory ");
        if (this.adRequest != null) {
            this.adRequest.recycle();
            this.adRequest = null;
        }

        this.adContainer = null;
        this.context = null;
    }

    public View getBannerView() {
        Log.i(this.TAG, "getBannerView adContainer = " + this.adContainer);
        return this.adContainer;
    }

    public String getNetworkName() {
        return JHAdapterGlobal.getNetworkName();
    }

    public String getNetworkPlacementId() {
        return this.slotId;
    }

    public String getNetworkSDKVersion() {
        return JHAdapterGlobal.getNetworkSDKVersion();
    }

    /**
     * Must run after loadCustomNetworkAd has set the context, container, slot id and refresh; the
     * Activity cast relies on the instanceof check made there. The SDK is initialised here on
     * first use.
     */
    private void loadAd() {
        Log.i(this.TAG, "loadAd ");
        JHAdapterGlobal.initSDK(this.context);
        AdRequest.Builder builder = new AdRequest.Builder((Activity) this.context);
        this.adRequest = builder.setAdContainer(this.adContainer).setCodeId(this.slotId).setRefresh(this.refresh).build();
        this.adRequest.loadBannerAd(this);
    }

    /**
     * The container is created before the slot id is checked, so getBannerView returns a view even
     * when loading then stops with an error.
     */
    public void loadCustomNetworkAd(Context context, Map<String, Object> serveExtras, Map<String, Object> localExtras) {
        Log.i(this.TAG, "loadCustomNetworkAd ");
        this.context = context;
        this.adContainer = new FrameLayout(context);
        this.slotId = JHAdapterGlobal.getValueByKey(serveExtras, localExtras, JHAdapterGlobal.AdapterKeys.LOCAL_KEY_SLOTID);
        if (TextUtils.isEmpty(this.slotId)) {
            Log.i(this.TAG, "loadCustomNetworkAd ");
            if (this.mLoadListener != null) {
                this.mLoadListener.onAdLoadError("", "app_id or slot_id is empty!");
            }
            return;
        }
        // Example: server "30" with local "0" gives a refresh of 30, and a missing key gives 0.
        this.refresh = JHAdapterGlobal.getIntByKey(serveExtras, localExtras, JHAdapterGlobal.AdapterKeys.LOCAL_KEY_BANNER_REFRESH, 0);
        // A non-Activity context reports an error instead of loading, because loadAd builds the
        // request from an Activity.
        if (context instanceof Activity) {
            loadAd();
        } else if (this.mLoadListener != null) {
            this.mLoadListener.onAdLoadError("", "need acitivty !");
        }
    }

    public void onAdClicked() {
        Log.i(this.TAG, "onAdClicked ");
        if (this.mImpressionEventListener != null) {
            this.mImpressionEventListener.onBannerAdClicked();
        }
    }

    public void onAdDismissed() {
        Log.i(this.TAG, "onAdDismissed ");
        if (this.mImpressionEventListener != null) {
            this.mImpressionEventListener.onBannerAdClose();
        }
    }

    /**
     * The numeric error code is turned into a string for the mediation listener, so code 5 becomes
     * "5".
     */
    public void onAdError(AdError adError) {
        Log.i(this.TAG, "onAdError adError = " + adError);
        if (this.mLoadListener != null) {
            this.mLoadListener.onAdLoadError("" + adError.getErrorCode(), adError.getErrorMessage());
        }
    }

    public void onAdExposure() {
        Log.i(this.TAG, "onAdExposure ");
        if (this.mImpressionEventListener != null) {
            this.mImpressionEventListener.onBannerAdShow();
        }
    }

    /**
     * Keeps the controller and tells mediation that the ad is ready.
     */
    public void onAdLoaded(AdController adController) {
        Log.i(this.TAG, "onAdLoaded ");
        this.mAdController = adController;
        if (this.mLoadListener != null) {
            this.mLoadListener.onAdCacheLoaded();
        }
    }

    /**
     * Only logs; the impression is reported to mediation from onAdExposure instead.
     */
    public void onAdShow() {
        Log.i(this.TAG, "onAdShow ");
    }
}
