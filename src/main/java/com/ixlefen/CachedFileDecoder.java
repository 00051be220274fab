package com.ixlefen;

import java.io.File;

/** Hands a cached file back as it is. */
public class CachedFileDecoder implements ResourceDecoder<File, File> {

    @Override
    public Resource<File> decode(File source, int width, int height) {
        return new SimpleResource<>(source);
    }

    @Override
    public String getId() {
        return "";
    }
}
