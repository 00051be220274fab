package com.ixlefen;

import android.app.Activity;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;

import java.util.Map;

/**
 * Baidu splash ad of the splash screen: loads and shows the ad in the container at once and reports
 * the outcome to a Listener. A dismissal while the splash is left (landing page open) finishes only
 * on the next resume.
 */
public class BaiduSplashAd implements SplashInteractionListener {

    public interface Listener {
        void onShowAdFailed(String message);

        void onAdClick();

        void onShowAdFinished();

        void onShowSuccess();
    }

    public final String appId;
    public final String posId;
    public final Map<String, Object> extras;
    public Listener listener;
    public SplashAd splashAd;
    public boolean canSkip;

    public BaiduSplashAd(Activity activity, String appId, String posId, ViewGroup container, Map<String, Object> extras, Listener listener) {
        this.appId = appId;
        this.posId = posId;
        this.extras = extras;
        this.listener = listener;
        RequestParameters parameters = new RequestParameters.Builder().build();
        splashAd = new SplashAd(activity, posId, parameters, this);
        splashAd.loadAndShow(container);
    }

    public void setCanSkip(boolean canSkip) {
        this.canSkip = canSkip;
    }

    public void resume() {
        if (canSkip) {
            onAdDismissed();
        }
    }

    public void release() {
        if (splashAd != null) {
            splashAd.destroy();
            splashAd = null;
        }
        listener = null;
    }

    @Override
    public void onAdPresent() {
        if (listener != null) {
            listener.onShowSuccess();
        }
    }

    @Override
    public void onAdDismissed() {
        if (listener != null) {
            listener.onShowAdFinished();
        }
    }

    @Override
    public void onAdFailed(String reason) {
        if (listener != null) {
            listener.onShowAdFailed(reason);
        }
    }

    @Override
    public void onAdClick() {
        if (listener != null) {
            listener.onAdClick();
        }
    }
}
