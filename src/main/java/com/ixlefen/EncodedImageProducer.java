/*
 * Sits in front of another producer and makes sure each ExifImageInfo it emits has parsed
 * metadata. produce wraps the caller's consumer in a ClosingConsumer and passes it on; that
 * consumer forwards null results unchanged and calls ensureParsed only on results whose dimensions
 * are still missing, so images that already have them are not parsed again. Status values pass
 * through as given.
 */
package com.ixlefen;

/** Producer that makes sure the metadata of each {@link ExifImageInfo} from the next producer is parsed. */
public class EncodedImageProducer implements ImageProducer<ExifImageInfo> {

  public final ImageProducer<ExifImageInfo> nextProducer;

  public EncodedImageProducer(ImageProducer<ExifImageInfo> nextProducer) {
    this.nextProducer = nextProducer;
  }

  @Override
  public void produce(PipelineConsumer<ExifImageInfo> consumer, ProducerContext producerContext) {
    ClosingConsumer closingConsumer = new ClosingConsumer(consumer);
    nextProducer.produce(closingConsumer, producerContext);
  }

  public static class ClosingConsumer extends DelegatingConsumer<ExifImageInfo, ExifImageInfo> {

    public ClosingConsumer(PipelineConsumer<ExifImageInfo> consumer) {
      super(consumer);
    }

    @Override
    public void onNewResultImpl(ExifImageInfo newResult, int status) {
      if (newResult == null) {
          getConsumer().onNewResult(null, status);
          return;
      }

      if (!ExifImageInfo.hasDimensions(newResult)) {
          newResult.ensureParsed();
      }

      getConsumer().onNewResult(newResult, status);
    }
  }
}
