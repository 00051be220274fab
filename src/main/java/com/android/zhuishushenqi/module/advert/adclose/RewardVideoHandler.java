/*
 * Runs the reward-video option. After the network, login and cooldown checks pass, it records the
 * request time and asks AdManager for a rewarded ad for the current book and the next chapter. A
 * granted reward marks the reward completed and, in the reader, refreshes the reading position and
 * shows how many ad-free minutes were unlocked. A failure shows a toast built from the error
 * details.
 */
package com.android.zhuishushenqi.module.advert.adclose;

import android.app.Activity;
import android.text.TextUtils;

import com.android.zhuishushenqi.module.advert.reader.ReaderAdDataHandler;
import com.android.zhuishushenqi.module.advert.reader.ReaderAdManager;
import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity;
import com.ixlefen.RewardAdManager;
import com.ixlefen.MainThreadRunner;
import com.ixlefen.ToastUtil;
import com.ixlefen.NetworkUtils4;
import com.ixlefen.AccountManager;
import com.ixlefen.AdManager;
import com.ixlefen.AdCallbackHelper;

public class RewardVideoHandler implements IAdCloseHandler {
    @Override
    public void handleAdClose(final Activity activity) {
        // When offline, the user gets a toast and no request is made.
        if (!NetworkUtils4.isNetworkAvailable()) {
            ToastUtil.showGlobalToast("网络异常");
            return;
        }
        // A user who is not logged in is sent to the login screen instead of the ad.
        if (!AccountManager.isLoggedInSafe()) {
            activity.startActivity(ZssqLoginActivity.createIntent(activity));
            return;
        }

        // During a cooldown the call ends silently.
        if (RewardAdManager.isRewardInCooldown()) {
            return;
        }
        // The current time is saved before the request is made, whatever the request's outcome.
        RewardAdManager.saveRewardTime(System.currentTimeMillis());
        // The chapter passed is one past ReaderAdDataHandler's index, so an index of 4 is sent as
        // 5.
        loadVideo(activity,ReaderAdDataHandler.getInstance().getBookId(), ReaderAdDataHandler.getInstance().getChapterIndex() + 1);
    }

    private void loadVideo(final Activity activity,String bookId,int chapterIndex) {
        AdManager.getInstance().requestAd(activity, "dl_adr_rewardvideo_rpa_close_banner",
                bookId, chapterIndex, new AdManager.RewardAdListener() {
                    @Override
                    public void onReceiveReward() {
                        try {
                            RewardAdManager.setRewardCompleted(true);
                            if (activity instanceof ReaderNewActivity) {
                                // Runs on the UI thread after 200 ms. The minutes come from
                                // integer division, so 1800 free seconds shows 30 and 90 shows 1.
                                MainThreadRunner.runOnUiThreadDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ((ReaderNewActivity) activity).changeReadPosition(0, true);
                                        ToastUtil.showLongToast(activity,String.format("解锁成功，已为您去除%d分钟广告",
                                                ReaderAdManager.getInstance().getVideoFreeSeconds() / 60));
                                    }
                                }, 200L);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage, String placeId) {
                        // 失败提示传递上来的错误信息
                        StringBuilder toast = new StringBuilder();
                        toast.append("抱歉,加载失败了,请重试;");
                        // The error text and code are added only when the code is positive, and
                        // the placement id only when it is non-empty. For example, code 3, message
                        // m and placement p give the fixed prefix followed by m(3)-p.
                        if (errorCode > 0) {
                            toast.append(errorMessage).append("(").append(errorCode).append(")");
                        }
                        if (!TextUtils.isEmpty(placeId)) {
                            toast.append("-").append(placeId);
                        }
                        ToastUtil.showToast(activity, toast.toString());
                    }

                    @Override
                    public void onLoaded() {
                        // Both this callback and onToastFailed pass this listener itself to
                        // AdCallbackHelper.
                        AdCallbackHelper.onRewardCleared(this);
                    }

                    @Override
                    public void onToastFailed() {
                        AdCallbackHelper.warnRewardUnavailable(this);
                    }

                    @Override
                    public void onReset() {

                    }

                    @Override
                    public void onPlayComplete() {
                    }
                });
    }

    @Override
    public void release() {
        // Releases the instance from AdManager.getInstance(), not one owned by this
        // handler.
        AdManager.getInstance().release();
    }


}
