/*
 * Base state for an information-feed ad shown in an Activity. Its constructor creates an
 * AdHelper2, an AdSession and a weak map from views to download listeners, and close and show are
 * reported through InformationAdWrapListener. Most of its handling methods take the AdItem and the
 * views involved and return nothing, so their effects show only through these fields and the
 * callback. Several listener classes in this package keep an instance of this class as outer.
 */
package com.zalroro.ad.yzz.informationad;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.ad.bean.AdFeedWrapper;
import com.ad.bean.AdItem;
import com.ad.bean.DownloadTask2;
import com.zalroro.ad.yzz.help.AdHelper;
import com.zalroro.ad.yzz.help.AdHelper2;
import com.ad.splash.manager.AdSession;

import java.util.Map;
import java.util.WeakHashMap;

// Method bodies run in the protection SDK, which dispatches them by the numeric id.
public class BaseInformationAd {
    public final Activity activity;
    public final InformationAdWrapListener callback;

    public final AdHelper2 helper;
    public final AdSession manager;
    /**
     * Weak keys let a view that is no longer referenced elsewhere drop out together with its
     * listener. WeakHashMap is not synchronized.
     */
    public final Map<View, TTAppDownloadListener> downloadListeners;

    public BaseInformationAd(Activity activity, InformationAdWrapListener callback) {
        // The helper, session and map are created fresh for each instance, before activity and
        // callback are stored, so no two ads start out sharing them.
        this.helper = new AdHelper2();
        this.manager = new AdSession();
        this.downloadListeners = new WeakHashMap();
        this.activity = activity;
        this.callback = callback;
    }

    public final Activity getActivity() {
        // The getter does not read the activity field directly: it returns whatever the static l
        // call gives back, cast to Activity.
        return (Activity) Abeea493da710e86f057a62a687a9b222071bade0.l(-13114, this, null);
    }

    public final void handleAdStatus(AdItem adItem, boolean state) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13106, this, adItem, state);
    }

    public final void handleAdClose(AdItem adItem, boolean state) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13108, this, adItem, state);
    }

    public final void setViewVisibility(View view, int visibility) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13116, this, view, visibility);
    }

    /**
     * Takes both a visibility int and an alpha float, and passes them with the view unchanged.
     */
    public final void setViewAlpha(View view, int visibility, float alpha) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13115, this, view, visibility, alpha);
    }

    public final void reportAdExposure(AdItem adItem, View adView, View clickView, boolean isFinding) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13110, this, adItem, adView, clickView, isFinding);
    }

    public final void reportAdEvent(AdItem adItem, View view, AdFeedWrapper feed, AdHelper adHelper, String type) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13109, this, adItem, view, feed, adHelper, type);
    }

    public final void handleAdClick(Context context, AdItem adItem, View adView, View clickView, boolean isFinding) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13113, this, context, adItem, adView, clickView, isFinding);
    }

    /**
     * Besides the ad and click views, this also receives the NativeAdContainer the native ad is
     * bound into.
     */
    public final void bindNativeAd(AdItem adItem, NativeAdContainer nativeAdContainer, View adView, View clickView, boolean isFinding) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13112, this, adItem, nativeAdContainer, adView, clickView, isFinding);
    }

    public final void handleAdResult(AdItem adItem, DownloadTask2 task, String event, boolean isFinding) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13111, this, adItem, task, event, isFinding);
    }

    public final InformationAdWrapListener getCallback() {
        return (InformationAdWrapListener) Abeea493da710e86f057a62a687a9b222071bade0.l(-13105, this, null);
    }

    /**
     * The l call's result is cast to a raw Map, so the element types go unchecked here and a
     * wrongly typed entry would only fail when it is used.
     */
    public final Map<View, TTAppDownloadListener> getDownloadListeners() {
        return (Map) Abeea493da710e86f057a62a687a9b222071bade0.l(-13107, this, null);
    }

    /**
     * Implemented by callers to learn when the ad is closed or shown; neither method takes
     * arguments, so neither says which AdItem is meant.
     */
    public interface InformationAdWrapListener {

        void onAdClosed();

        void onAdShown();
    }
}
