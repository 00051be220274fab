package com.ixlefen;

import java.util.Map;

/**
 * Told when each producer of an image request starts and finishes.
 */
public interface BaseTaskListener {

    void onProducerStart(ProducerContext context, String producerName);

    void onProducerFinishWithSuccess(ProducerContext context, String producerName, Map<String, String> extraMap);
}
