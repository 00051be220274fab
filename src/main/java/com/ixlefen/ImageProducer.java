/*
 * Producer interface that delivers results of type T to a consumer.
 */
package com.ixlefen;

public interface ImageProducer<T> {
  void produce(PipelineConsumer<T> consumer, ProducerContext context);
}
