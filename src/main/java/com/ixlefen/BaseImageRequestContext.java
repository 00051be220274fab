package com.ixlefen;

import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.image.EncodedImageOrigin;
import com.facebook.imagepipeline.request.ImageRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The state of one image request as it goes down the producer chain: what was asked, by whom, how
 * urgently, and the extras the producers record.
 */
public class BaseImageRequestContext implements ProducerContext {
    public final ImageRequest imageRequest;
    public final String id;
    public final String uiComponentId;
    public final BaseTaskListener producerListener;
    public final Object callerContext;
    public final ImageRequest.RequestLevel lowestPermittedRequestLevel;
    public final boolean isPrefetch;
    public final boolean isIntermediateResultExpected;
    public final Priority priority;
    public final ProducerConfig producerConfig;
    public final Map<String, Object> extras = new HashMap<>();
    public final List<ProducerContextCallbacks> callbacks = new ArrayList<>();
    public String producerName;
    public EncodedImageOrigin encodedImageOrigin = EncodedImageOrigin.UNKNOWN;

    public BaseImageRequestContext(ImageRequest imageRequest, String id, String uiComponentId,
            BaseTaskListener producerListener, Object callerContext,
            ImageRequest.RequestLevel lowestPermittedRequestLevel, boolean isPrefetch,
            boolean isIntermediateResultExpected, Priority priority, ProducerConfig producerConfig) {
        this.imageRequest = imageRequest;
        this.id = id;
        this.uiComponentId = uiComponentId;
        this.producerListener = producerListener;
        this.callerContext = callerContext;
        this.lowestPermittedRequestLevel = lowestPermittedRequestLevel;
        this.isPrefetch = isPrefetch;
        this.isIntermediateResultExpected = isIntermediateResultExpected;
        this.priority = priority;
        this.producerConfig = producerConfig;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getUiComponentId() {
        return uiComponentId;
    }

    @Override
    public String getProducerName() {
        return producerName;
    }

    @Override
    public void setProducerName(String s) {
        producerName = s;
    }

    @Override
    public boolean isIntermediateResultExpected() {
        return isIntermediateResultExpected;
    }

    @Override
    public BaseTaskListener getPipelineConfig() {
        return producerListener;
    }

    @Override
    public ImageRequest.RequestLevel getLowestPermittedRequestLevel() {
        return lowestPermittedRequestLevel;
    }

    @Override
    public void setEncodedImageOrigin(EncodedImageOrigin encodedImageOrigin) {
        this.encodedImageOrigin = encodedImageOrigin;
    }

    @Override
    public boolean isPrefetch() {
        return isPrefetch;
    }

    @Override
    public ImageRequest getImageRequest() {
        return imageRequest;
    }

    @Override
    public Object getCallerContext() {
        return callerContext;
    }

    /** The request listener, when the producer listener is one. */
    @Override
    public RequestListener2 getListener() {
        return producerListener instanceof RequestListener2 ? (RequestListener2) producerListener : null;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    @Override
    public ProducerConfig getProducerConfig() {
        return producerConfig;
    }

    @Override
    public synchronized void setExtras(Map<String, ?> map) {
        extras.clear();
        if (map != null) {
            extras.putAll(map);
        }
    }

    @Override
    public synchronized Map<String, Object> getExtras() {
        return extras;
    }

    @Override
    public synchronized <E> void putExtra(String key, E value) {
        extras.put(key, value);
    }

    @SuppressWarnings("unchecked")
    @Override
    public synchronized <E> E getExtra(String key) {
        return (E) extras.get(key);
    }

    @Override
    public void putStringExtra(String key, String value) {
        putExtra(key, value);
    }

    @Override
    public synchronized void addCallbacks(ProducerContextCallbacks callbacks) {
        this.callbacks.add(callbacks);
    }
}
