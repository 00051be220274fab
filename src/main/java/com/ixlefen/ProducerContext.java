/*
 * Per-request state handed along an image producer chain: the request and its id, priority,
 * listener, caller context and producer name, plus an extras map and registered callbacks.
 * Producers read from it and add to it as the request passes through.
 */
package com.ixlefen;

import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.image.EncodedImageOrigin;
import com.facebook.imagepipeline.request.ImageRequest;

import java.util.Map;

public interface ProducerContext {

    String getId();

    String getProducerName();

    void setProducerName(String s);

    boolean isIntermediateResultExpected();

    BaseTaskListener getPipelineConfig();

    ImageRequest.RequestLevel getLowestPermittedRequestLevel();

    void setEncodedImageOrigin(EncodedImageOrigin encodedImageOrigin);

    boolean isPrefetch();

    /**
     * DelayProducer reads the request from here to decide how long to wait before calling its
     * upstream producer.
     */
    ImageRequest getImageRequest();

    Object getCallerContext();

    RequestListener2 getListener();

    Priority getPriority();

    void setExtras(Map<String, ?> map);

    Map<String, Object> getExtras();

    <E> void putExtra(String key, E value);

    <E> E getExtra(String key);

    void putStringExtra(String key, String value);

    void addCallbacks(ProducerContextCallbacks callbacks);

    String getUiComponentId();

    ProducerConfig getProducerConfig();
}
