/*
 * Holds one eagerly created AdManager and some static fields that every caller shares. It offers
 * load, request, show and preload entry points, plus three nested callback classes for network and
 * ad-loading results. No method body does work in Java: each passes a fixed negative id, the
 * receiver (null for the static runLoad) and its arguments to the dispatcher. So any state change
 * or needed order of calls is decided there. The callback classes implement the network client's
 * interfaces, so instances can be handed to those clients.
 */
package com.ad.splash.manager;

import android.app.Activity;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.zalroro.ad.yzz.adapter.listener.AdAdapterItem;
import com.ad.bean.AdItem;
import com.zalroro.ad.yzz.innerconfig.prefs.AdPageController;
import com.zalroro.ad.yzz.network.api.AdNetworkClient;
import com.zalroro.ad.yzz.network.api.AdNetworkClient2;
import com.zalroro.ad.yzz.network.model.AdConfig;
import com.zalroro.ad.yzz.network.model.AdPlacements;
import com.zalroro.ad.yzz.network.model.AdTemplate;

import java.util.List;

// Method bodies run in the protected native implementation, selected by id.
public final class AdManager {
    /**
     * These four fields are static and mutable, so one client, list, count and source are shared
     * across all uses rather than held per instance; they start at null and 0.
     */
    public static AdNetworkClient adClient;
    public static List<? extends AdItem> adList;
    public static int adCount;
    public static String adSource;

    /**
     * Set once in the static block below and final, so it can never be replaced and every caller
     * sees the same object.
     */
    public static final AdManager instance;

    /**
     * Static variant that takes the manager explicitly; it passes null in the receiver slot where
     * instance methods pass this, followed by the manager, ad list, page controller and activity.
     */
    public static final void runLoad(AdManager manager, List ads, AdPageController pageController, Activity activity) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12377, null, manager, ads, pageController, activity);
    }

    /**
     * The dispatcher's result is cast unchecked to a raw List, so a wrong element type would only
     * fail later, when an element is read as AdItem.
     */
    public   final List<AdItem> getAds() {
        return (List) Abeea493da710e86f057a62a687a9b222071bade0.l(-12380, this, null);
    }

    public   final void loadAds(Activity activity, AdPageController loadInfo) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12379, this, activity, loadInfo);
    }

    /**
     * Same arguments as loadAds plus a source string, forwarded unchanged under its own id.
     */
    public   final void loadAdsBySource(Activity activity, String source, AdPageController loadInfo) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12374, this, activity, source, loadInfo);
    }

    public   final void requestAds(AdPageController loadinfo) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12373, this, loadinfo);
    }

    /**
     * Takes the same three arguments as preloadAds but a different id, so the two differ only in
     * what the dispatcher runs for that id.
     */
    public   final void showAds(List<AdTemplate> ads, AdPageController loadinfo, Activity activity) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12376, this, ads, loadinfo, activity);
    }

    public   final void preloadAds(List<AdTemplate> ads, AdPageController loadinfo, Activity activity) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12375, this, ads, loadinfo, activity);
    }

    static {
        // Runs once at class initialization, so the instance exists before any static or instance
        // method of the class can be reached.
        AdManager inst = new AdManager();
        instance = inst;
    }

    /**
     * Captures the page controller and activity at construction, because the result callbacks
     * receive only a tag and data; this object, passed to the dispatcher, carries them along.
     */
    public static final class RequestCallback implements AdNetworkClient2.ResultCallback {
        public final AdPageController pageController;
        public final Activity activity;

        public RequestCallback(AdPageController pageController, Activity activity) {
            this.pageController = pageController;
            this.activity = activity;
        }

        /**
         * Typed handler for placement data, while onSuccess receives an untyped Object; the two
         * forward separately under different ids.
         */
        public   void handleData(String tag, AdPlacements placements) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12353, this, tag, placements);
        }

        @Override
        public   void onFailed(String code, String message) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12356, this, code, message);
        }

        @Override
        public   void onSuccess(String tag, Object result) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12355, this, tag, result);
        }
    }

    /**
     * Counterpart to RequestCallback for configuration results that keeps no page controller or
     * activity.
     */
    public static final class ResponseCallback implements AdNetworkClient2.ResultCallback {
        public   void handleData(String tag, AdConfig config) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12384, this, tag, config);
        }

        @Override
        public   void onFailed(String code, String message) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12383, this, code, message);
        }

        @Override
        public   void onSuccess(String tag, Object data) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12378, this, tag, data);
        }
    }

    /**
     * Adapter for the ad-load interface: an int error code and message on failure, the adapter
     * item list on success, each forwarded with its own id.
     */
    public static final class LoadListener implements AdNetworkClient.AdLoadCallback {
        @Override
        public   void loadAdError(int errorCode, String msg) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12382, this, errorCode, msg);
        }

        @Override
        public   void loadAdSuccess(List<AdAdapterItem> adList) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12381, this, adList);
        }
    }
}
