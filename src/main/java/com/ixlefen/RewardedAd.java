/*
 * Contract for a rewarded video ad: load it with an activity, extras and a listener, check
 * availability, show it, mute audio and destroy it. The nested listener reports loading, the
 * earned reward, failures and closing.
 */
package com.ixlefen;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * 激励视频广告
 */
public interface RewardedAd {


    public boolean isAdAvailable();

    public void loadAd(@NonNull Activity activity, @NonNull Bundle extras, RewardedAdListener listener);


    public void showAd(@NonNull Activity activity, @NonNull Bundle extras);

    public void setAudioMuted(boolean muted);

    public void destroy();


    public interface RewardedAdListener {
        public void onAdLoaded(long shownElapsedRealtime);
        public void onRewardEarned(long shownElapsedRealtime);

        public void onAdFailed(int errorCode, String errorMessage);

        public void onAdClosed();

    }
}
