/*
 * Wraps an HTTP entity so its content is read through a GZIPInputStream. Because the decompressed
 * size is unknown, it reports length -1 and exposes no content-encoding header.
 */
package com.ixlefen;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

public class GzipEntity extends DecodingEntityWrapper {
    public GzipEntity(HttpEntity httpEntity) {
        super(httpEntity);
    }

    @Override
    public InputStream decorate(InputStream stream) throws IOException {
        return new GZIPInputStream(stream);
    }

    @Override
    public long getContentLength() {
        return -1L;
    }

    @Override
    public Header getContentEncoding() {
        return null;
    }
}
