/*
 * Schedules a countdown that, when it runs, opens a rewarded video ad and, after a successful
 * view, asks the server to credit gold coins. The countdown task comes from RewardCountdownHelper
 * and is posted on the caller's handler. When the ad succeeds, its slot id goes to
 * grantVideoCoins, which sends the request, shows the gold earned and posts two bus events. The
 * activity is checked for being finished before the request and again before any UI work on the
 * response.
 */
package com.ixlefen;

import android.app.Activity;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.android.zhuishushenqi.httpcore.api.coin.GoldCoinApis;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.android.zhuishushenqi.module.booksshelf.sign.BookShelfTabView;
import com.sollalix.zhuishushenqi.model.virtualcoin.AddVideoCoinBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class CountdownRewardVideoHelper {

    public static void showRewardVideo(Activity context, String pageId, int duration,
                                       long startTime, long endTime, String from,
                                       @NonNull Handler handler, int delay) {
        // Default slot position "-1" and y index -1 are passed when the caller has no ad slot
        // placement.
        launchRewardVideo(context, pageId, duration, startTime, endTime, from, handler, delay, "-1", -1);
    }

    public static void launchRewardVideo(Activity context,
                                         String pageId, int duration, long startTime, long endTime,
                                         String from, @NonNull Handler handler, int delay,
                                         String slotPosition, int yIndex) {
        // The lambda is the work done once the countdown reaches its end; a null Runnable means no
        // task was created, so nothing is posted.
        Runnable function = RewardCountdownHelper.createCountdownTask(duration, startTime, endTime, handler, delay,
                pageId, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // Case-insensitive match, so "BookShelf" also selects the red-rain scene;
                        // any other page, including null, gets the ball scene.
                        String scene = "bookshelf".equalsIgnoreCase(pageId) ?
                                "dl_adr_rewardvideo_redrain" : "dl_adr_rewardvideo_ball_fls";
                        RewardAdLauncher.launch(context, scene, slotPosition, yIndex,
                                new BookShelfTabView.SignCallback() {
                                    @Override
                                    public void onSuccess(String slotId) {
                                        grantVideoCoins(context, pageId, slotId, from);
                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                    }
                                }
                        );
                        // Function0 returning Unit must return a value in Java; null is accepted
                        // by the callback.
                        return null;
                    }
                }, null);
        if (function != null) {
            handler.post(function);
        }
    }

    public static void grantVideoCoins(Activity context, String pageId, String slotId, String from) {
        // Skips the network request when the activity is already finishing or gone.
        if (ActivityUtils.isFinished(context)) {
            return;
        }
        GoldCoinApiClient.getInstance().getApi()
                .addCountdownVideoGold(AccountManager.getToken(),
                        AccountManager.getDeviceId(GlobalConfig.getInstance().getContext()),
                        pageId, slotId, from)
                .compose(RxTransformers.applySchedulers())
                .safeSubscribe(new NormalSubscriber<AddVideoCoinBean>() {
                    @Override
                    public void onSuccess(AddVideoCoinBean t) {
                        // The response arrives later, so the activity is checked again before
                        // showing toasts or the gold popup.
                        if (!ActivityUtils.isFinished(context)) {
                            try {
                                if (t.getOk() == Boolean.TRUE && t.getData() != null) {
                                    // A null gold is treated as 0, so the popup shows "0" rather
                                    // than throwing on unboxing.
                                    long gold = t.getData().getGold() == null ? 0 : t.getData().getGold();
                                    RewardCountdownHelper.showRewardGold(gold + "");
                                    BusProvider.getStore().post(new UpdateTaskEvent());
                                    BusProvider.getStore().post(new VideoRewardCoinEvent());
                                } else {
                                    ToastUtil.showToast("获取奖励失败:" + t.getMsg());
                                }
                            } catch (Exception e) {
                                // Any exception while reading the response is only logged, so the
                                // user sees neither a reward nor a failure toast.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(ErrorType errorType, String errorMessage) {
                        // 失败提示
                        ToastUtil.showToast("获取奖励失败:" + errorMessage);
                    }
                });
    }
}
