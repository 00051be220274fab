/*
 * Declares the withdrawal calls (binding a coupon, loading the withdrawal center and requesting a
 * withdrawal), each reporting its result through a ResponseCallback.
 */
package com.zalroro.ad.yzz.api;

import android.content.Context;

import com.zalroro.ad.yzz.ResponseCallback;
import com.zalroro.ad.yzz.network.bean.request.BindcpnReq;
import com.zalroro.ad.yzz.network.bean.request.WithdrawalCenterReq;
import com.zalroro.ad.yzz.network.bean.response.RequestWithdrawalReq;
import com.zalroro.ad.yzz.network.device.DeviceProfile;
import com.zalroro.ad.yzz.network.model.AdInfo2;

public interface WithdrawApi
{
    /**
     * The callback is typed Object, so a bind yields no typed result.
     */
    void bindCoupon(Context context, BindcpnReq req, ResponseCallback<Object> callback);

    void getWithdrawalCenter(Context context, WithdrawalCenterReq req, ResponseCallback<AdInfo2> callback);

    void requestWithdrawal(Context context, RequestWithdrawalReq req, ResponseCallback<DeviceProfile> callback);
}
