/*
 * Declares three operations: one with no argument, one taking a FeedbackView, and one taking an
 * UploadFeedbackReq.
 */
package com.zalroro.ad.yzz.feedback.submit;

import com.zalroro.ad.yzz.feedback.FeedbackView;
import com.zalroro.ad.yzz.network.bean.request.UploadFeedbackReq;

public interface FeedbackTracker {

    void reset();

    void setListener(FeedbackView feedbackView);

    void submit(UploadFeedbackReq feedbackReq);
}
