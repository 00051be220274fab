package com.ixlefen;

import android.app.Activity;

import com.alimm.tanx.core.ad.ad.reward.model.VideoParam;
import com.alimm.tanx.core.request.TanxError;
import com.alimm.tanx.core.request.TanxPlayerError;

import java.util.Map;

/**
 * Rewarded video ad slot: a caller sets one listener, then shows the video in an activity with
 * video parameters. The listener hears request and playback errors, completion, skip, close, and
 * whether the reward arrived, with a type and an extra map.
 */
public interface RewardVideoAd extends AdViewProvider, TanxBidAdSlot {
    void setAdListener(RewardVideoAdListener listener);

    void showVideo(Activity activity, VideoParam videoParam);

    public interface RewardVideoAdListener extends AdData<AdCallback> {
        void onError(TanxError error);

        void onVideoComplete();

        void onVideoError(TanxPlayerError error);

        void onAdClose();

        void onSkippedVideo();

        void onRewardArrived(boolean arrived, int type, Map<String, Object> extra);
    }
}
