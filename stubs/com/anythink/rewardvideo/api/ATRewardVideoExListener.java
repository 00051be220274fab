// Stand-in for the TopOn (AnyThink) ad SDK's ATRewardVideoExListener: the reward listener with replay events; the basic events default to nothing.
package com.anythink.rewardvideo.api;

import android.content.Context;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;

public interface ATRewardVideoExListener extends ATRewardVideoListener {
    @Override
    default void onRewardedVideoAdLoaded() {
    }

    @Override
    default void onRewardedVideoAdFailed(AdError error) {
    }

    @Override
    default void onRewardedVideoAdPlayStart(ATAdInfo adInfo) {
    }

    @Override
    default void onRewardedVideoAdPlayEnd(ATAdInfo adInfo) {
    }

    @Override
    default void onRewardedVideoAdClosed(ATAdInfo adInfo) {
    }

    @Override
    default void onRewardedVideoAdPlayClicked(ATAdInfo adInfo) {
    }

    void onDeeplinkCallback(ATAdInfo adInfo, boolean success);

    void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo confirmInfo);

    void onRewardedVideoAdAgainPlayStart(ATAdInfo adInfo);

    void onRewardedVideoAdAgainPlayEnd(ATAdInfo adInfo);

    void onRewardedVideoAdAgainPlayFailed(AdError error, ATAdInfo adInfo);

    void onRewardedVideoAdAgainPlayClicked(ATAdInfo adInfo);

    void onAgainReward(ATAdInfo adInfo);
}
