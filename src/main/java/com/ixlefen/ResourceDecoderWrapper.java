package com.ixlefen;

import java.io.IOException;
import java.io.InputStream;

/** Decodes a stream by handing it, as an ImageSource without a file descriptor, to the source decoder. */
public class ResourceDecoderWrapper implements ResourceDecoder<InputStream, ImageResource> {
    public final ResourceDecoder<ImageSource, ImageResource> decoder;

    public ResourceDecoderWrapper(ResourceDecoder<ImageSource, ImageResource> decoder) {
        this.decoder = decoder;
    }

    @Override
    public Resource<ImageResource> decode(InputStream source, int width, int height) throws IOException {
        return decoder.decode(new ImageSource(source, null), width, height);
    }

    @Override
    public String getId() {
        return decoder.getId();
    }
}
