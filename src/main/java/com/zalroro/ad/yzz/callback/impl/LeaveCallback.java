/*
 * Receives the AdDisplayConfig that ApiService2.leaveAdPage returns when the ad page is left, and
 * keeps a reference to the presenter it was built with. onResult gets the raw object,
 * onLeaveSuccess the typed config, and onFailure two message strings; all three bodies run through
 * the protection SDK dispatcher.
 */
package com.zalroro.ad.yzz.callback.impl;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.zalroro.ad.yzz.ResponseCallback;
import com.zalroro.ad.yzz.network.model.AdDisplayConfig;

public final class LeaveCallback implements ResponseCallback
{
    public final RequestPresenter presenter;
    
    public LeaveCallback(final RequestPresenter presenter) {
        this.presenter = presenter;
    }
    
    public void onLeaveSuccess(final AdDisplayConfig response) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14511, this, response);
    }
    
    @Override
    public void onResult(final Object result) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14506, this, result);
    }
    
    @Override
    public void onFailure(final String msg, final String throwable) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14505, this, msg, throwable);
    }
}
