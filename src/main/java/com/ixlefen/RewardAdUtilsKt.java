/*
 * Static hooks that take a reward ad state; showIncompleteRewardToast shows a fixed toast message,
 * and none of the three reads the state argument.
 */
package com.ixlefen;

public final class RewardAdUtilsKt {
    public static boolean isRewardGranted(RewardAdHelper.RewardAdState isRewardGranted) {
        return false;
    }

    public static void showIncompleteRewardToast(RewardAdHelper.RewardAdState showIncompleteRewardToast) {
        ToastUtil.show("未完整观看视频无法获得奖励");
    }

    public static void onRewardClosed(RewardAdHelper.RewardAdState onRewardClosed) {
    }
}
