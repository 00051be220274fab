/*
 * Receives an AdInfo3 page-message result, the type that getPageMsg and getPageMsgRetry in
 * ApiService2 deliver. Unlike PageMsgCallback, it also carries a once flag and a target object,
 * like the target and boolean parameters that RequestPresenter.getPageMsgOnce takes. Each handler
 * body runs through the protection SDK dispatcher.
 */
package com.zalroro.ad.yzz.callback.impl;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.zalroro.ad.yzz.ResponseCallback;
import com.zalroro.ad.yzz.network.model.AdInfo3;

public final class GenericCallback implements ResponseCallback
{
    public final RequestPresenter presenter;
    /**
     * Final, so the flag chosen at construction holds for the life of this callback.
     */
    public final boolean once;
    public final Object target;
    
    public GenericCallback(final RequestPresenter presenter, final boolean once, final Object target) {
        this.presenter = presenter;
        this.once = once;
        this.target = target;
    }
    
    public void onGenericSuccess(final AdInfo3 result) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14418, this, result);
    }
    
    @Override
    public void onResult(final Object result) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14417, this, result);
    }
    
    @Override
    public void onFailure(final String msg, final String throwable) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14420, this, msg, throwable);
    }
}
