/*
 * Connects a ResponseCallback to a presenter for results of type Boolean, the type uploadFeedback
 * declares in ApiService2. onResult takes the raw result and onBooleanSuccess the typed one; those
 * and onFailure run through the protection SDK dispatcher.
 */
package com.zalroro.ad.yzz.callback.impl;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.zalroro.ad.yzz.ResponseCallback;

public final class BooleanCallback implements ResponseCallback
{
    public final RequestPresenter presenter;
    
    public BooleanCallback(final RequestPresenter presenter) {
        this.presenter = presenter;
    }
    
    public void onBooleanSuccess(final Boolean result) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14501, this, result);
    }
    
    @Override
    public void onResult(final Object result) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14504, this, result);
    }
    
    @Override
    public void onFailure(final String msg, final String throwable) {
        // Both arguments are strings, including the one named throwable, so no exception object
        // reaches this handler.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14503, this, msg, throwable);
    }
}
