package com.ixlefen;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

/**
 * An HTTP entity whose content is the wrapped entity's content passed through a decoder.
 */
public abstract class DecodingEntityWrapper extends HttpEntityWrapper {

    public DecodingEntityWrapper(HttpEntity wrapped) {
        super(wrapped);
    }

    /** Wraps the raw content in the decoding stream. */
    public abstract InputStream decorate(InputStream stream) throws IOException;

    @Override
    public InputStream getContent() throws IOException {
        return decorate(wrappedEntity.getContent());
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        try (InputStream in = getContent()) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }
}
