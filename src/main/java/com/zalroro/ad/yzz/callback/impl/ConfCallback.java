/*
 * Receives the result of a configuration request for the presenter it was built with. onResult
 * takes the raw response object and onConfSuccess the AdConfig that ApiService2.getConf delivers.
 * These handlers and onFailure, with its two message strings, run through the protection SDK
 * dispatcher.
 */
package com.zalroro.ad.yzz.callback.impl;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.zalroro.ad.yzz.ResponseCallback;
import com.zalroro.ad.yzz.network.model.AdConfig;

public final class ConfCallback implements ResponseCallback
{
    /**
     * Fixed at construction, so one callback instance is bound to one presenter.
     */
    public final RequestPresenter presenter;
    
    public ConfCallback(final RequestPresenter presenter) {
        this.presenter = presenter;
    }
    
    public void onConfSuccess(final AdConfig conf) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14428, this, conf);
    }
    
    @Override
    public void onResult(final Object result) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14427, this, result);
    }
    
    @Override
    public void onFailure(final String msg, final String throwable) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14422, this, msg, throwable);
    }
}
