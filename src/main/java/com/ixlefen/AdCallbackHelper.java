/*
 * Static reward-ad hooks: clearing is a no-op, and an unavailable reward only shows the user a
 * toast.
 */
package com.ixlefen;

public final class AdCallbackHelper {
    public static void onRewardCleared(AdManager.RewardAdListener rewardAdListener) {
    }

    public static void warnRewardUnavailable(AdManager.RewardAdListener rewardAdListener) {
        ToastUtil.show("未完整观看视频无法获得奖励");
    }
}
