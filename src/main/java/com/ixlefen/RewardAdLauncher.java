package com.ixlefen;

import android.app.Activity;

import com.android.zhuishushenqi.module.booksshelf.sign.BookShelfTabView;

/**
 * Plays a reward video for a coin slot; a granted reward is answered with the slot.
 */
public class RewardAdLauncher {

    public static void launch(Activity activity, String scene, final String slotPosition, int yIndex,
            final BookShelfTabView.SignCallback callback) {
        AdManager.getInstance().requestAd(activity, scene, "-1", yIndex, new AdManager.RewardAdListener() {
            @Override
            public void onReset() {
            }

            @Override
            public void onLoaded() {
            }

            @Override
            public void onReceiveReward() {
                callback.onSuccess(slotPosition);
            }

            @Override
            public void onPlayComplete() {
            }

            @Override
            public void onToastFailed() {
            }

            @Override
            public void onFail(int code, String message, String platform) {
                callback.onFailure(message);
            }
        });
    }
}
