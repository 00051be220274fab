package com.zalroro.ad.yzz.config;

/**
 * Hears how a reward page ends: opened or not, the reward value, and the exit.
 */
public interface RewardCallback {

    void onRewardResult(long value);

    void openPageFail(int code, String msg);

    void openPageSuccess();

    void pageExit();
}
