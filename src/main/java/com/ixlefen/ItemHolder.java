package com.ixlefen;

import com.facebook.imagepipeline.request.ImageRequest;

/**
 * The state of one image request as its listeners record it: ids, times (-1 until set), the
 * image's info and whether it is visible.
 */
public class ItemHolder {
    public String id;
    public String requestId;
    public ImageRequest imageRequest;
    public Object callerContext;
    public Object extras;
    public SizedSource imageInfo;
    public Throwable error;
    public boolean prefetch;
    public boolean visible;
    public int status = -1;
    public long startTime = -1;
    public long endTime = -1;
    public long submitTime = -1;
    public long intermediateImageSetTime = -1;
    public long finalImageSetTime = -1;
    public long failureTime = -1;
    public long cancelTime = -1;
    public long requestEndTime = -1;
    public long visibleTime = -1;
    public long invisibleTime = -1;

    /** Clears everything recorded so far. */
    public void reset() {
        id = null;
        requestId = null;
        imageRequest = null;
        callerContext = null;
        extras = null;
        imageInfo = null;
        error = null;
        prefetch = false;
        visible = false;
        status = -1;
        startTime = -1;
        endTime = -1;
        submitTime = -1;
        intermediateImageSetTime = -1;
        finalImageSetTime = -1;
        failureTime = -1;
        cancelTime = -1;
        requestEndTime = -1;
        visibleTime = -1;
        invisibleTime = -1;
    }

    public int getStatus() {
        return status;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setImageRequest(ImageRequest imageRequest) {
        this.imageRequest = imageRequest;
    }

    public void setCallerContext(Object callerContext) {
        this.callerContext = callerContext;
    }

    public void setExtras(Object extras) {
        this.extras = extras;
    }

    public void setImageInfo(SizedSource imageInfo) {
        this.imageInfo = imageInfo;
    }

    public void setError(Throwable error) {
        this.error = error;
    }

    public void setPrefetch(boolean prefetch) {
        this.prefetch = prefetch;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setStartTime(long time) {
        this.startTime = time;
    }

    public void setEndTime(long time) {
        this.endTime = time;
    }

    public void setSubmitTime(long time) {
        this.submitTime = time;
    }

    public void setIntermediateImageSetTime(long time) {
        this.intermediateImageSetTime = time;
    }

    public void setFinalImageSetTime(long time) {
        this.finalImageSetTime = time;
    }

    public void setFailureTime(long time) {
        this.failureTime = time;
    }

    public void setCancelTime(long time) {
        this.cancelTime = time;
    }

    public void setRequestEndTime(long time) {
        this.requestEndTime = time;
    }

    public void setVisibleTime(long time) {
        this.visibleTime = time;
    }

    public void setInvisibleTime(long time) {
        this.invisibleTime = time;
    }
}
