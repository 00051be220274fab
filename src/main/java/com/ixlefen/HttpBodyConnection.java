package com.ixlefen;

/** The HTTP exchange a response body is read from: told when the body ends. */
public interface HttpBodyConnection {
    /** The last chunk of a chunked body arrived; its trailers follow. */
    void onLastChunk() throws java.io.IOException;

    /** The body is done; reuse tells whether the connection may serve another request. */
    void release(boolean reuse);
}
