/*
 * Declares one request for ad details whose AdDetailInfo result comes back through a
 * ResponseCallback rather than a return value.
 */
package com.zalroro.ad.yzz.api;

import android.content.Context;

import com.zalroro.ad.yzz.ResponseCallback;
import com.zalroro.ad.yzz.network.bean.request.GetAdDetLinfReq;
import com.zalroro.ad.yzz.network.model.AdDetailInfo;

public interface AdDetailApi
{
    void getAdDetail(Context context, GetAdDetLinfReq req, ResponseCallback<AdDetailInfo> callback);
}
