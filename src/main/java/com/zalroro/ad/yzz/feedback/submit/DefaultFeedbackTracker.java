/*
 * Implements FeedbackTracker with no fields of its own. Each of its three methods hands the
 * receiver and its single argument to one static helper call, keyed by a distinct fixed integer.
 */
package com.zalroro.ad.yzz.feedback.submit;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.zalroro.ad.yzz.feedback.FeedbackView;
import com.zalroro.ad.yzz.network.bean.request.UploadFeedbackReq;

public final class DefaultFeedbackTracker implements FeedbackTracker {

    @Override
    public void reset() {
        // reset takes no argument, so null fills the argument slot of the shared helper call.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14158, this, null);
    }

    @Override
    public void setListener(FeedbackView listener) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14157, this, listener);
    }

    @Override
    public void submit(UploadFeedbackReq request) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14160, this, request);
    }
}
