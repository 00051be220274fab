package com.ixlefen;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.sollalix.zhuishushenqi.adcenter.bean.AdListBean;

import java.util.HashMap;
import java.util.List;

/**
 * The common part of the ad managers: their context, the slot lists they cache and the ad
 * requests. Advertising is not served by this build, so every request answers on the main thread
 * that there is no ad, through the caller's own failure callback.
 */
public abstract class BaseAdManager {

    public Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public HashMap<String, List<AdListBean.DataBean.AdvertsBean>> adListCache = new HashMap<>();
    public HashMap<String, List<AdListBean.DataBean.AdvertsBean>> adCache = adListCache;

    public BaseAdManager(Context context) {
        this.context = context;
    }

    private static ApiError noAd() {
        return new ApiError("-1", "no ad");
    }

    public void requestAdList(final AdResultCallback<?> callback, final String adPosition) {
        handler.post(() -> callback.onFailure(noAd(), adPosition));
    }

    public void requestAd(AdResultCallback<?> callback, String adPosition) {
        requestAdList(callback, adPosition);
    }

    public void requestAdConfig(AdResultCallback<?> callback, String adPosition) {
        requestAdList(callback, adPosition);
    }

    public void fetchAdList(String bookId, AdResultCallback<?> callback, String adPosition) {
        requestAdList(callback, adPosition);
    }

    public void requestAdSwitch(final ResponseCallback<?> callback) {
        handler.post(() -> callback.onFailure(noAd()));
    }

    public void requestAds(String adPosition, String extra, ResponseCallback<?> callback) {
        requestAdSwitch(callback);
    }

    public void requestDirectAd(String adPosition, String extra, ResponseCallback<?> callback) {
        requestAdSwitch(callback);
    }

    public void requestDirectAds(String adPosition, String extra, ResponseCallback<?> callback) {
        requestAdSwitch(callback);
    }

    public void requestCptAds(String adPosition, String extra, ResponseCallback<?> callback) {
        requestAdSwitch(callback);
    }

    public void requestCpmDirectAd(String adPosition, String extra, ResponseCallback<?> callback) {
        requestAdSwitch(callback);
    }

    public void fetchPageDirectAd(String adPosition, String extra, ResponseCallback<?> callback) {
        requestAdSwitch(callback);
    }

    public void fetchDetailDirectAd(String adPosition, String extra, ResponseCallback<?> callback) {
        requestAdSwitch(callback);
    }

    /** Drops the cached slot lists. */
    public void reset() {
        adListCache.clear();
    }

    public String getPlatform() {
        return "android";
    }

    public String getPackageType() {
        return context.getPackageName();
    }

    public String getChannel() {
        return AppChannelManager.getChannel();
    }

    public String getUserId() {
        return AccountManager.getUserId();
    }

    /** The app's version name, "" when it cannot be read. */
    public String getVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
