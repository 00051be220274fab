package com.ixlefen;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Decodes a cached File by opening it and handing the stream to the stream decoder. */
public class CachingDecoder<Z> implements ResourceDecoder<File, Z> {
    public final ResourceDecoder<InputStream, Z> streamDecoder;

    public CachingDecoder(ResourceDecoder<InputStream, Z> streamDecoder) {
        this.streamDecoder = streamDecoder;
    }

    @Override
    public Resource<Z> decode(File source, int width, int height) throws IOException {
        try (InputStream is = new BufferedInputStream(new FileInputStream(source))) {
            return streamDecoder.decode(is, width, height);
        }
    }

    @Override
    public String getId() {
        return "";
    }
}
