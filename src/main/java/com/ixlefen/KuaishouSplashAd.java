/*
 * Loads a splash ad through the Ks ad SDK and reports its lifecycle. load stores the activity,
 * container id, extras and listener, then registers this object as the SDK's load callback.
 * onSplashScreenAdLoad builds the ad view and adds it to the container. The view's interaction
 * listener forwards show success, failure and end to SplashListener, and each step is logged to
 * AdStatHelper with a numeric code. load must run before any callback, because the callbacks read
 * the fields it sets.
 */
package com.ixlefen;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.android.zhuishushenqi.module.advert.kuaishou.KuaiShouAdHolder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;

import java.util.Map;

public class KuaishouSplashAd implements KsLoadManager.SplashScreenAdListener, AdDataSource {
    public static final String TAG = "com.ixlefen.ei2";
    public SplashListener listener;
    public String appId;
    public String placeId;

    @Override
    public int getAdSourceType() {
        return 0;
    }

    @Override
    public String getCorporationName() {
        return "";
    }

    @Override
    public String getAdPackage() {
        return "";
    }

    @Override
    public int getAdType() {
        return 0;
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
    public int adTypeForCptOrCpm() {
        return -1;
    }

    @Override
    public String getBookId() {
        return "-1";
    }

    /**
     * Returns the id stored by load; it is null before load is called.
     */
    @Override
    public String getPlaceId() {
        return placeId;
    }

    /**
     * Callbacks to the host. onAdFailed can come from load, onError, a null ad, a show error or a
     * failed view insertion. onShowAdFinished comes both when the ad ends and when it is skipped.
     */
    public interface SplashListener{
        void onAdFailed(int code);

        void onShowAdFinished();

        void onShowSuccess();
    }

    public Activity activity;
    public @IdRes int containerViewId;
    public Map<String, Object> extras;
    /**
     * Every argument is kept in a field before the SDK call, because the later asynchronous
     * callbacks read them.
     */
    public void load(Activity activity, String appId, String placeId, @IdRes int containerViewId, Map<String,Object> extras, SplashListener listener){
        this.activity = activity;
        this.listener = listener;
        this.appId = appId;
        this.containerViewId = containerViewId;
        this.placeId = placeId;
        this.extras = extras;
        try {
            KuaiShouAdHolder.initSdk(appId);
            // placeId must parse as a long. A non-numeric id throws NumberFormatException, which
            // the catch below turns into onAdFailed(0); a failure in initSdk takes the same path.
            KsScene scene = new KsScene.Builder(Long.parseLong(placeId)).build();
            // Without a load manager no request is made, though code 5 is still reported below.
            if (KsAdSDK.getLoadManager() != null) {
                KsAdSDK.getLoadManager().loadSplashScreenAd(scene, this);
            }
            AdStatHelper.reportFailure(this, 5, this.extras);
        }catch (Exception e){
            e.printStackTrace();
            if(this.listener != null){
                this.listener.onAdFailed(0);
            }
        }
    }

    @Override
    public void onRequestResult(int i) {

    }

    @Override
    public void onError(int code, String msg) {
        Logger2.debug(TAG, "onError=====================code========" + code + ", msg=====" + msg);
        AdStatHelper.reportFailure(this, 8, AdAnalytics.putErrorInfo(extras,code+"",msg));
        if (listener != null) {
            listener.onAdFailed(code);
        }
    }

    @Override
    public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ad) {
        // A load result with no ad is treated as a failure with code -1.
        if (ad == null) {
            if (listener != null) {
                listener.onAdFailed(-1);
            }
            return;
        }
        // The view is bound to the activity stored by load. Its listener reports clicks as 2, show
        // errors as 8, and show start as 6 then 1.
        View view = ad.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                Logger2.debug(TAG, "onAdClicked=================================");
                AdStatHelper.reportFailure(KuaishouSplashAd.this, 2, extras);
            }

            @Override
            public void onAdShowError(int code, String extra) {
                Logger2.debug(TAG, "onAdShowError=====================code========" + code + ", msg=====" + extra);
                AdStatHelper.reportFailure(KuaishouSplashAd.this, 8, extras);
                if (listener != null) {
                    listener.onAdFailed(code);
                }
            }

            @Override
            public void onAdShowStart() {
                Logger2.debug(TAG, "onAdShowStart=================================");
                AdStatHelper.reportFailure(KuaishouSplashAd.this, 6, extras);
                AdStatHelper.reportFailure(KuaishouSplashAd.this, 1, extras);
                if(listener != null){
                    listener.onShowSuccess();
                }
            }

            @Override
            public void onAdShowEnd() {
                notifyAdFinished();
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogCancel() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }

            @Override
            public void onSkippedAd() {
                notifyAdFinished();
            }
        });

        // The view is attached only when the activity is still running and is a FragmentActivity.
        // Otherwise it is dropped and no listener call is made.
        if(!activity.isFinishing() && activity instanceof FragmentActivity){
            try {
                // If the id is not found, container is null and addView throws; the catch reports
                // this as onAdFailed(-1).
                ViewGroup container = activity.findViewById(containerViewId);
                container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }catch (Exception e){
                if(listener != null){
                    listener.onAdFailed(-1);
                }
            }
        }
    }

    /**
     * Shared by show end and skip, so both reach onShowAdFinished the same way.
     */
    public final void notifyAdFinished(){
        if(listener != null){
            listener.onShowAdFinished();
        }
    }
}
