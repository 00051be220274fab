/*
 * Records timing of image requests into one ItemHolder: onRequestStart stamps the start time from
 * the Clock along with request, caller context, id and prefetch flag, while success, failure and
 * cancellation stamp the end time. The holder keeps one set of fields, so each callback overwrites
 * what the previous one wrote.
 */
package com.ixlefen;

import com.facebook.imagepipeline.request.ImageRequest;

public class ImageLoadTimingListener extends BaseTextListener {
    public final Clock clock;
    public final ItemHolder timingLogger;

    public ImageLoadTimingListener(Clock clock, ItemHolder timingLogger) {
        this.clock = clock;
        this.timingLogger = timingLogger;
    }

    @Override
    public void onRequestStart(ImageRequest request, Object callerContext, String typeId, boolean prefetch) {
        timingLogger.setStartTime(clock.now());
        timingLogger.setImageRequest(request);
        timingLogger.setCallerContext(callerContext);
        timingLogger.setRequestId(typeId);
        timingLogger.setPrefetch(prefetch);
    }

    @Override
    public void onRequestFailure(ImageRequest request, String typeId, Throwable throwable, boolean prefetch) {
        timingLogger.setEndTime(clock.now());
        timingLogger.setImageRequest(request);
        timingLogger.setRequestId(typeId);
        timingLogger.setPrefetch(prefetch);
    }

    @Override
    public void onRequestSuccess(ImageRequest request, String typeId, boolean prefetch) {
        timingLogger.setEndTime(clock.now());
        timingLogger.setImageRequest(request);
        timingLogger.setRequestId(typeId);
        timingLogger.setPrefetch(prefetch);
    }

    @Override
    public void onRequestCancellation(String typeId) {
        timingLogger.setEndTime(clock.now());
        timingLogger.setRequestId(typeId);
    }
}
