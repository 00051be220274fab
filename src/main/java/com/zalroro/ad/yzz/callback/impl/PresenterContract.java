/*
 * Presenter-side counterpart of ApiService2: the same operations, but none of them takes a
 * callback, and the contract itself extends Callback2 for start and success notices. It adds
 * target-keyed variants, getPageMsgFor and cancelFor, which take an extra Object along with the
 * usual arguments. Its upRpNumbers also takes a boolean flag.
 */
package com.zalroro.ad.yzz.callback.impl;

import android.content.Context;

import com.zalroro.ad.yzz.adrequest.cache.AdRequestContext;
import com.zalroro.ad.yzz.callback.Callback2;
import com.zalroro.ad.yzz.innerconfig.prefs.AdPageController;
import com.zalroro.ad.yzz.network.bean.request.GetConfReq;
import com.zalroro.ad.yzz.network.bean.request.GetPageMsgReq;
import com.zalroro.ad.yzz.network.bean.request.LeaveAdPageReq;
import com.zalroro.ad.yzz.network.bean.request.UpRpNumbersReq;
import com.zalroro.ad.yzz.network.bean.request.UploadFeedbackReq;

public interface PresenterContract<V, M> extends Callback2<V, M>
{
    void cancelFor(Object p0, AdRequestContext p1);
    
    void cancelRequest(AdRequestContext p0);
    
    void getConf(Context p0, GetConfReq p1);
    
    void getPageMsg(Context p0, GetPageMsgReq p1);
    
    void getPageMsgFor(Object p0, Context p1, GetPageMsgReq p2);
    
    void getPageMsgRetry(Context p0, GetPageMsgReq p1);
    
    void leaveAdPage(Context p0, LeaveAdPageReq p1);
    
    void sendEvent(Context p0, int p1, int p2, AdPageController p3);
    
    /**
     * The boolean is the extra flag that ApiService2.upRpNumbers lacks; RequestPresenter names it
     * retry.
     */
    void upRpNumbers(Context p0, UpRpNumbersReq p1, boolean p2);
    
    void uploadFeedback(Context p0, UploadFeedbackReq p1);
}
