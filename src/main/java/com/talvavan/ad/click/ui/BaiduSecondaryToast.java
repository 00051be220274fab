package com.talvavan.ad.click.ui;

import android.content.Context;
import android.widget.FrameLayout;

import com.ixlefen.AdClickRewardData;

/**
 * The tip shown over an ad's secondary landing page: the countdown to the reward, or the reward.
 * The click reward tasks are part of the ad service, which this build does not include: the tip
 * has no content of its own.
 */
public class BaiduSecondaryToast extends FrameLayout {

    public BaiduSecondaryToast(Context context) {
        super(context);
    }

    public static BaiduSecondaryToast createCountdownToast(int seconds, Context context) {
        return new BaiduSecondaryToast(context);
    }

    public static BaiduSecondaryToast createRewardToast(AdClickRewardData data, Context context) {
        return new BaiduSecondaryToast(context);
    }
}
