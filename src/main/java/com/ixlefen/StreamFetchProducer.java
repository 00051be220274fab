package com.ixlefen;

import com.facebook.imagepipeline.request.ImageRequest;
import java.io.IOException;

public abstract class StreamFetchProducer {

    public abstract com.ixlefen.ExifImageInfo fetch(ImageRequest request) throws IOException;

    public abstract String getName();

    public abstract Item2 fetchImage(ImageRequest imageRequest) throws IOException;

    public abstract String getProducerName();

    public abstract ExifImageInfo produceResult(ImageRequest imageRequest) throws IOException;
}
