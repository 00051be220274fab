/*
 * Receives the AdInfo3 result of a page-message request, the type that ApiService2.getPageMsg and
 * getPageMsgRetry deliver, for the presenter it was built with. It carries no target or once flag,
 * unlike GenericCallback, so an instance is tied only to its presenter. Each handler body runs
 * through the protection SDK dispatcher.
 */
package com.zalroro.ad.yzz.callback.impl;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.zalroro.ad.yzz.ResponseCallback;
import com.zalroro.ad.yzz.network.model.AdInfo3;

public final class PageMsgCallback implements ResponseCallback
{
    public final RequestPresenter presenter;
    
    public PageMsgCallback(final RequestPresenter presenter) {
        this.presenter = presenter;
    }
    
    public void onPageMsgSuccess(final AdInfo3 result) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14421, this, result);
    }
    
    @Override
    public void onResult(final Object result) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14424, this, result);
    }
    
    @Override
    public void onFailure(final String msg, final String throwable) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14423, this, msg, throwable);
    }
}
