package com.ixlefen;

public interface ImageListener<T> {
    public static class EventData {
    }

    public static class RequestInfo {
    }

    void onSubmit(String id, T callerContext);

    void onRelease(String id);

    void onStart(String id, ImageListener.EventData data);

    void onIntermediateImage(String id, Object image,ImageListener.EventData data);

    void onFailure(String id, Throwable throwable,ImageListener.EventData data);

    void onSuccess(String id, T imageInfo,ImageListener.EventData data);

    void onFinalImageSet(String id, T imageInfo, ImageListener.EventData data);

    void onIntermediateImageSet(String id, T imageInfo);
}
