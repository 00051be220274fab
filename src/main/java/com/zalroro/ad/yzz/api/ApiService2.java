/*
 * Defines the service behind the ad page: each request method takes a Context and a request bean,
 * returns nothing, and reports its typed result through a ResponseCallback. RequestPresenter in
 * callback.impl gets an instance from ServiceLocator and keeps it as its ValueHolder model.
 * sendEvent and cancelRequest are the only methods without a callback.
 */
package com.zalroro.ad.yzz.api;

import android.content.Context;

import com.zalroro.ad.yzz.ResponseCallback;
import com.zalroro.ad.yzz.adrequest.cache.AdRequestContext;
import com.zalroro.ad.yzz.innerconfig.prefs.AdPageController;
import com.zalroro.ad.yzz.network.bean.request.GetConfReq;
import com.zalroro.ad.yzz.network.bean.request.GetPageMsgReq;
import com.zalroro.ad.yzz.network.bean.request.LeaveAdPageReq;
import com.zalroro.ad.yzz.network.bean.request.UpRpNumbersReq;
import com.zalroro.ad.yzz.network.bean.request.UploadFeedbackReq;
import com.zalroro.ad.yzz.network.model.AdConfig;
import com.zalroro.ad.yzz.network.model.AdDisplayConfig;
import com.zalroro.ad.yzz.network.model.AdInfo3;
import com.zalroro.ad.yzz.network.model.AdResponse2;

public interface ApiService2
{
    void getConf(Context context, GetConfReq req, ResponseCallback<AdConfig> callback);

    void getPageMsg(Context context, GetPageMsgReq req, ResponseCallback<AdInfo3> callback);

    /**
     * Takes the same request and result types as getPageMsg, so a caller can switch between the
     * two without changing its callback.
     */
    void getPageMsgRetry(Context context, GetPageMsgReq req, ResponseCallback<AdInfo3> callback);

    void leaveAdPage(Context context, LeaveAdPageReq req, ResponseCallback<AdDisplayConfig> callback);

    /**
     * Takes no callback, so the caller gets no result or failure notice; the event is described by
     * two ints and the page controller.
     */
    void sendEvent(Context context, int eventType, int active, AdPageController controller);

    void upRpNumbers(Context context, UpRpNumbersReq req, ResponseCallback<AdResponse2> callback);

    void uploadFeedback(Context context, UploadFeedbackReq req, ResponseCallback<Boolean> callback);

    /**
     * Identifies the request to cancel by its AdRequestContext instead of a Context and request
     * bean.
     */
    void cancelRequest(AdRequestContext request);
}
