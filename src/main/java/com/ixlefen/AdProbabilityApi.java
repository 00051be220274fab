package com.ixlefen;

import android.os.Handler;
import android.os.Looper;

import com.sollalix.zhuishushenqi.adcenter.bean.AdProbabilityConfigBean;

/**
 * Request of the ad probability configuration. Advertising is not served by this build, so like
 * the other ad requests it answers on the main thread that there is no configuration.
 */
public class AdProbabilityApi {

    public void requestAdProbabilityInBackground(final ResponseCallback<AdProbabilityConfigBean> callback, String imei) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(new ApiError("-1", "no ad config")));
    }
}
