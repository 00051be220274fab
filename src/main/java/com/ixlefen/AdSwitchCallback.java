package com.ixlefen;

import com.sollalix.zhuishushenqi.adcenter.bean.AdSwitchBean;

/**
 * The answer to an ad-switch request.
 */
public interface AdSwitchCallback {
    void onSuccess(AdSwitchBean response);

    void onFailure(ApiError error);
}
