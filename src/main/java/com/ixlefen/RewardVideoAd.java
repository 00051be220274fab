package com.ixlefen;

import android.app.Activity;

import com.alimm.tanx.core.ad.ad.reward.model.VideoParam;

/**
 * Reward video ad, shown over a given activity with video parameters.
 */
public interface RewardVideoAd extends AdViewProvider {
    void setAdListener(RewardVideoAdListener listener);

    void showVideo(Activity activity, VideoParam videoParam);

    public interface RewardVideoAdListener extends AdListener {
    }
}
