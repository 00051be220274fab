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

/**
 * Locates the ad page network services. The ad service is not part of this build: every call
 * fails through its callback.
 */
public final class ServiceLocator {

    public static final Companion Companion = new Companion();

    private static final String NO_SERVICE = "-1";

    public static final class Companion {

        private final ApiService2 instance = new ApiService2() {
            @Override
            public void getConf(Context context, GetConfReq req, ResponseCallback<AdConfig> callback) {
                fail(callback);
            }

            @Override
            public void getPageMsg(Context context, GetPageMsgReq req, ResponseCallback<AdInfo3> callback) {
                fail(callback);
            }

            @Override
            public void getPageMsgRetry(Context context, GetPageMsgReq req, ResponseCallback<AdInfo3> callback) {
                fail(callback);
            }

            @Override
            public void leaveAdPage(Context context, LeaveAdPageReq req, ResponseCallback<AdDisplayConfig> callback) {
                fail(callback);
            }

            @Override
            public void sendEvent(Context context, int eventType, int active, AdPageController controller) {
            }

            @Override
            public void upRpNumbers(Context context, UpRpNumbersReq req, ResponseCallback<AdResponse2> callback) {
                fail(callback);
            }

            @Override
            public void uploadFeedback(Context context, UploadFeedbackReq req, ResponseCallback<Boolean> callback) {
                fail(callback);
            }

            @Override
            public void cancelRequest(AdRequestContext request) {
            }
        };

        private Companion() {
        }

        public ApiService2 getInstance() {
            return instance;
        }

        private static void fail(ResponseCallback<?> callback) {
            if (callback != null) {
                callback.onFailure(NO_SERVICE, "no ad service");
            }
        }
    }
}
