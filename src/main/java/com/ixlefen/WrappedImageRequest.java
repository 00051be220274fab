/*
 * Builds an image request context for a new ImageRequest while keeping every other setting of an
 * existing ProducerContext. The first constructor reads each setting from the context and forwards
 * it, with the new request, to the second constructor. The second hands all arguments to
 * BaseImageRequestContext.
 */
package com.ixlefen;

import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.request.ImageRequest;

public class WrappedImageRequest extends BaseImageRequestContext {

    /**
     * The value returned by getPipelineConfig fills the BaseTaskListener parameter of the second
     * constructor.
     */
    public WrappedImageRequest(ImageRequest imageRequest, ProducerContext producerContext) {
        this(
                imageRequest,
                producerContext.getId(),
                producerContext.getUiComponentId(),
                producerContext.getPipelineConfig(),
                producerContext.getCallerContext(),
                producerContext.getLowestPermittedRequestLevel(),
                producerContext.isPrefetch(),
                producerContext.isIntermediateResultExpected(),
                producerContext.getPriority(),
                producerContext.getProducerConfig());
    }

    /**
     * Passes every argument to BaseImageRequestContext in the same order and adds nothing of its
     * own.
     */
    public WrappedImageRequest(
            ImageRequest imageRequest,
            String id,
            String uiComponentId,
            BaseTaskListener baseTaskListener,
            Object callerContext,
            ImageRequest.RequestLevel lowestPermittedRequestLevel,
            boolean isPrefetch,
            boolean isIntermediateResultExpected,
            Priority priority,
            ProducerConfig producerConfig) {
        super(
                imageRequest,
                id,
                uiComponentId,
                baseTaskListener,
                callerContext,
                lowestPermittedRequestLevel,
                isPrefetch,
                isIntermediateResultExpected,
                priority,
                producerConfig);
    }
}
