/*
 * Receives the outcome of an AdNetworkClient2 request on behalf of a SubmitClickListener. The
 * response, failure and success paths each forward their tag and payload to the helper with a
 * distinct id and this callback.
 */
package com.zalroro.ad.yzz.feedback;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.zalroro.ad.yzz.network.api.AdNetworkClient2;
import com.zalroro.ad.yzz.network.model.SwitchConfig;

public final class FeedbackSubmitCallback implements AdNetworkClient2.ResultCallback {
    /**
     * Kept so result handling can reach the submit listener and, through it, its FeedbackView.
     */
    public final SubmitClickListener listener;

    public FeedbackSubmitCallback(SubmitClickListener listener) {
        this.listener = listener;
    }

    public void onResponse(String tag, SwitchConfig config) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14101, this, tag, config);
    }

    @Override
    public void onFailed(String tag, String msg) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14104, this, tag, msg);
    }

    @Override
    public void onSuccess(String tag, Object data) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14103, this, tag, data);
    }
}
