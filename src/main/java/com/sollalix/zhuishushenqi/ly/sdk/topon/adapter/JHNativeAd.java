/*
 * Wraps a NativeAdData from the ad client as an anythink CustomNativeAd. The constructor copies
 * title, text, images and call-to-action into the base class, and this object is also the
 * NativeAdListener that turns exposure and click callbacks into notifyAdImpression and
 * notifyAdClicked. Rendering runs in two steps: getAdMediaView creates a MediaAdView for video
 * ads, then prepare binds the container, clickable views and that media view to the ad data. clear
 * drops the per-render views, while destroy also recycles the ad data, after which getAdMediaView,
 * onPause and onResume skip their ad-data calls through null checks.
 */
package com.sollalix.zhuishushenqi.ly.sdk.topon.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.sollalix.zhuishushenqi.ly.sdk.client.AdError;
import com.sollalix.zhuishushenqi.ly.sdk.client.NativeAdData;
import com.sollalix.zhuishushenqi.ly.sdk.client.NativeAdListener;
import com.sollalix.zhuishushenqi.ly.sdk.client.media.MediaAdView;
import com.sollalix.zhuishushenqi.ly.sdk.client.media.NativeAdMediaListener;

import java.util.List;

public class JHNativeAd extends CustomNativeAd implements NativeAdListener {

    private final String TAG = "JHNADTAG";
    private Context context;
    /**
     * Supplied by the creator; only the value 16 is tested, and it selects NativeAdContainer over
     * FrameLayout.
     */
    private int espValue = -1;
    private NativeAdData nativeAdData;

    private ViewGroup adContainer;

    /**
     * Created only by getAdMediaView for video ads; prepare passes it to bindMediaView even when
     * it is still null.
     */
    private MediaAdView mediaAdView;

    public JHNativeAd(Context context, NativeAdData nativeAdData, int espValue) {
        this.context = context;
        this.nativeAdData = nativeAdData;
        this.espValue = espValue;
        setAdData();
    }


    /**
     * Runs from the constructor, so nativeAdData must be non-null there; the call-to-action text
     * is derived from the same data.
     */
    private void setAdData() {
        setTitle(nativeAdData.getTitle());
        setDescriptionText(nativeAdData.getDesc());
        setIconImageUrl(nativeAdData.getIconUrl());
        setMainImageUrl(nativeAdData.getImageUrl());
        setImageUrlList(nativeAdData.getImageList());
        setCallToActionText(getCallToActionText());
        // Pattern type 2 maps to source type "1", and every other type maps to "2".
        mAdSourceType = nativeAdData.getAdPatternType() == 2 ? "1" : "2";
    }

    @Override
    public String getCallToActionText() {
        int appStatus = 0;
        boolean appAd = false;
        if (nativeAdData != null) {
            appAd = nativeAdData.isAppAd();
            appStatus = nativeAdData.getAppStatus();
        }
        // Null ad data or a non-app ad gives the browse label; for app ads, status 0, 4 or 16
        // gives download, 8 install, 1 launch and 2 update, and any other status falls back to
        // browse.
        if (!appAd)
            return "浏览";
        switch (appStatus) {
            case 0:
                return "下载";
            case 16:
                return "下载";
            case 4:
                return "下载";
            case 8:
                return "安装";
            case 1:
                return "启动";
            case 2:
                return "更新";
            default:
                return "浏览";
        }
    }

    @Override
    public View getAdMediaView(Object... objects) {
        if (nativeAdData != null) {
            if (nativeAdData.isVideoAd()) {
                // A fresh MediaAdView replaces any earlier one on each call; non-video ads defer
                // to the base class.
                mediaAdView = new MediaAdView(context);
                return mediaAdView;
            }
        }
        return super.getAdMediaView(objects);
    }


    @Override
    public ViewGroup getCustomAdContainer() {
        Log.i(TAG, "prepare #3 enter adContainer = " + adContainer);
        if (adContainer == null) {
            // Built lazily once and reused until clear or destroy resets the field.
            adContainer = espValue == 16 ? new NativeAdContainer(context) : new FrameLayout(context);
        }
        return adContainer;
    }

    @Override
    public boolean isNativeExpress() {
        return false;
    }

    @Override
    public void prepare(View view, FrameLayout.LayoutParams layoutParams) {
        Log.i(TAG, "prepare #1 enter");
        // Delegates to the list overload with no clickable views.
        prepare(view, null, layoutParams);
    }

    @Override
    public void prepare(View view, List<View> list, FrameLayout.LayoutParams layoutParams) {
        Log.i(TAG, "prepare #2 enter adContainer = " + adContainer + ", view = " + view);
        // A null view binds nothing and leaves the ad data unattached.
        if (view == null) {
            return;
        }
        // The ad data is attached to the activity hosting the view, when the view has one.
        if (view.getContext() instanceof Activity) {
            nativeAdData.attach((Activity) view.getContext());
        }
        ExtraInfo extraInfo = getExtraInfo();
        ViewGroup nativeAdContainer = adContainer;
        // Either branch yields the cached container, created on first use by getCustomAdContainer.
        if (nativeAdContainer == null || espValue == 16) {
            nativeAdContainer = getCustomAdContainer();
        }
        Log.i(TAG, "bind = " + nativeAdContainer);
        boolean result;
        // A close view from the base class's extra info selects the bindView overload that also
        // takes it; this object is the ad listener in both cases.
        if (extraInfo != null && extraInfo.getCloseView() != null) {
            result = nativeAdData.bindView(nativeAdContainer, null, layoutParams, list, extraInfo.getCloseView(), this);
        } else {
            result = nativeAdData.bindView(nativeAdContainer, null, layoutParams, list, this);
        }

        Log.i(TAG, "result = " + result);

        try {
            // The media listener callbacks are empty, so video events are not forwarded; an
            // exception from binding is caught and ignored, so prepare still returns normally.
            nativeAdData.bindMediaView(mediaAdView, new NativeAdMediaListener() {
                @Override
                public void onVideoInit() {

                }

                @Override
                public void onVideoLoading() {

                }

                @Override
                public void onVideoReady() {

                }

                @Override
                public void onVideoLoaded(int videoDuration) {

                }

                @Override
                public void onVideoStart() {

                }

                @Override
                public void onVideoPause() {

                }

                @Override
                public void onVideoResume() {

                }

                @Override
                public void onVideoCompleted() {

                }

                @Override
                public void onVideoError(AdError adError) {

                }

                @Override
                public void onVideoStop() {

                }

                @Override
                public void onVideoClicked() {

                }
            });
        } catch (Exception e) {

        }
    }

    @Override
    public void clear(View view) {
        super.clear(view);
        // Video is paused before the views are dropped, so the next prepare builds a new container
        // and media view.
        onPause();
        Log.i(TAG, "clear view = " + view);
        mediaAdView = null;
        adContainer = null;
    }

    @Override
    public void destroy() {
        // Recycles the ad data once and detaches the container's children before dropping it.
        super.destroy();
        if (null != nativeAdData) {
            nativeAdData.recycle();
            nativeAdData = null;
        }
        mediaAdView = null;
        context = null;
        if (null != adContainer) {
            adContainer.removeAllViews();
            adContainer = null;
        }
    }

    @Override
    public void onPause() {
        if (nativeAdData != null) {
            nativeAdData.pauseVideo();
        }
    }

    @Override
    public void onResume() {
        if (nativeAdData != null) {
            // Resumes both the ad data and its video, while onPause pauses only the video.
            nativeAdData.resume();
            nativeAdData.resumeVideo();
        }
    }

    @Override
    public void onADExposed() {
        Log.i(TAG, "onADExposed");
        notifyAdImpression();
    }

    @Override
    public void onADClicked() {
        Log.i(TAG, "onADClicked");
        notifyAdClicked();
    }

    @Override
    public void onAdError(AdError adError) {
        // Errors are only logged; nothing is forwarded to the base class.
        Log.i(TAG, "onAdError " + adError);
    }


}
