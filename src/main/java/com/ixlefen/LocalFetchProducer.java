package com.ixlefen;

import com.facebook.imagepipeline.request.ImageRequest;
import java.io.IOException;

public abstract class LocalFetchProducer {

    public abstract ExifImageInfo getEncodedImage(ImageRequest imageRequest) throws IOException;

    public abstract String getProducerName();
}
