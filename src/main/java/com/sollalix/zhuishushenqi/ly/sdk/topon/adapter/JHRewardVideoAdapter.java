/*
 * Adapts the ad client's reward video to anythink's custom reward video adapter, with this class
 * acting both as the adapter and as the RewardVideoAdListener2 passed to the load.
 * loadCustomNetworkAd checks the slot id and reads the mute flag, then loadAd initializes the SDK
 * and builds a request carrying reward name, amount, user id and volume. onAdLoaded stores the
 * AdController that show later uses, and the other callbacks map to load errors or impression
 * events such as play start, play end, close and reward.
 */
package com.sollalix.zhuishushenqi.ly.sdk.topon.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.sollalix.zhuishushenqi.ly.sdk.client.AdController;
import com.sollalix.zhuishushenqi.ly.sdk.client.AdError;
import com.sollalix.zhuishushenqi.ly.sdk.client.AdRequest;
import com.sollalix.zhuishushenqi.ly.sdk.client.video.RewardVideoAdListener2;

import java.util.Map;

public class JHRewardVideoAdapter extends CustomRewardVideoAdapter implements RewardVideoAdListener2 {

    private final String TAG = "JHRVADAPTER";
    private Context context;
    private AdRequest adRequest;
    /**
     * Set only in onAdLoaded; show needs it and destory clears it.
     */
    private AdController adController;
    private String slotId;
    private int videoMuted = 1;    //1静音
    private boolean hasShown = false;

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> localParams, Map<String, Object> ServerParams) {
        Log.i(TAG, "loadCustomNetworkAd enter");
        this.context = context;
        slotId = JHAdapterGlobal.getValueByKey(localParams, ServerParams, "slot_id");
        if (TextUtils.isEmpty(slotId)) {
            Log.i(TAG, "loadCustomNetworkAd #2");
            if (null != mLoadListener) {
                mLoadListener.onAdLoadError("", "app_id or slot_id is empty!");
            }
            return;
        }
        videoMuted = JHAdapterGlobal.getIntByKey(localParams, ServerParams, "video_muted", videoMuted);
        // Only the server map is forwarded, so reward name and amount are read from it alone.
        loadAd(ServerParams);
    }


    @Override
    public String getNetworkSDKVersion() {
        return JHAdapterGlobal.getNetworkSDKVersion();
    }

    @Override
    public String getNetworkName() {
        return JHAdapterGlobal.getNetworkName();
    }

    private void loadAd(Map<String, Object> ServerParams) {
        JHAdapterGlobal.initSDK(context);

        Activity activity = null;
        // A non-Activity context is still accepted and used directly for the builder.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        // video_muted 1 turns volume off; any other value, e.g. 0, leads to setVolumnOn(true).
        boolean isMuted = videoMuted == 1 ? true : false;

        int amount = 0;
        String name = null;

        // Only an Integer value counts; a missing key or another type, such as the String "5",
        // leaves amount at 0.
        if (ServerParams.get("reward_amount") instanceof Integer) {
            amount = (Integer) ServerParams.get("reward_amount");
        }

        // The name stays null unless the value is a String.
        if (ServerParams.get("reward_name") instanceof String) {
            name = ServerParams.get("reward_name").toString();
        }

        // 设置广告请求参数

        Log.e("JHRVADAPTER", "userId = " + getUserId() + ", customData = " + getUserCustomData() + ", amount = " + amount + ", name = " + name);

        AdRequest.Builder builder = new AdRequest.Builder(activity == null ? context : activity)
                .setCodeId(slotId).setRewardName(name)  // 奖励名称
                .setRewardAmount(amount)  // 奖励数量
                .setUserID(getUserId())
                .setUserID(getUserId())  // 用户ID
                .setVolumnOn(!isMuted);  // 视频声音
        // The request is kept so destory can recycle it.
        adRequest = builder.build();
        // 加载激励视频广告
        adRequest.loadRewardVideoAd(this, true);

    }

    @Override
    public View getSkipView(Activity activity) {
        return null;
    }

    @Override
    public void show(Activity activity) {
        Log.i(TAG, "show activity = " + activity);
        // 显示激励视频广告
        if (null != adController) {
            // Without a loaded controller, show does nothing and no event is sent.
            adController.show();
            hasShown = true;
            Log.i(TAG, "show true");
        }

    }

    @Override
    public boolean isAdReady() {
        // Returns false whether or not a controller is loaded.
        return false;
    }

    @Override
    public String getNetworkPlacementId() {
        return slotId;
    }

    @Override
    public void destory() {
        // Recycles the request once, as later calls find it null.
        if (null != adRequest) {
            adRequest.recycle();
            adRequest = null;
        }
        adController = null;
        context = null;
    }

    @Override
    public void onAdLoaded(AdController adController) {
        // Stored before onAdCacheLoaded so that show works as soon as the load is reported.
        this.adController = adController;
        Log.i(TAG, "onAdLoaded");
        if (null != mLoadListener) {
            mLoadListener.onAdCacheLoaded();
        }
    }

    @Override
    public void onAdShow() {
        Log.i(TAG, "onAdShow");
        // The client's show callback marks play start; exposure is only logged.
        if (null != mImpressionListener) {
            mImpressionListener.onRewardedVideoAdPlayStart();
        }
    }

    @Override
    public void onAdExposure() {
        Log.i(TAG, "onAdExposure");
    }

    @Override
    public void onAdClicked() {
        Log.i(TAG, "onAdClicked");
        if (null != mImpressionListener) {
            mImpressionListener.onRewardedVideoAdPlayClicked();
        }
    }

    @Override
    public void onAdDismissed() {
        Log.i(TAG, "onAdDismissed");
        if (null != mImpressionListener) {
            mImpressionListener.onRewardedVideoAdClosed();
        }
    }

    @Override
    public void onAdError(AdError adError) {
        Log.i(TAG, "onAdError adError = " + adError);
        if (null != mLoadListener) {
            // Every error is routed to the load listener, with the numeric code converted to a
            // string.
            mLoadListener.onAdLoadError(adError.getErrorCode() + "", adError.getErrorMessage());
        }
    }

    @Override
    public void onAdVideoCompleted() {
        Log.i(TAG, "onAdVideoCompleted");
        if (null != mImpressionListener) {
            mImpressionListener.onRewardedVideoAdPlayEnd();
        }
    }

    @Override
    public void onReward() {
        Log.i(TAG, "onReward");
        if (null != mImpressionListener) {
            // The reward is forwarded without any reward data attached by this adapter.
            mImpressionListener.onReward();
        }
    }
}
